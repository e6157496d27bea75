/*
 * Produces a text resource by passing an embedded constant to Crypto.decrypt and returning the
 * result; nothing is cached, so every call decrypts again.
 */
package app.billing;

import app.util.Crypto;

public class TextResourceProvider {

    public String loadText() {
        return Crypto.decrypt("KS8JKCIicnpnU09DWwo5JXQTVgIrOg11dWR7Z3NiWREvBC0kAw0gC3JlYHVMXgIjEhJ0MxADBi97AEFKQVd2QgcxEgJdMhpZHyIKckwASlxmFQcQBlctBlMoAQZxVXFuGWsMADtmVDYEDR0EAF0dAUxmZwIoIX4tNzAZWgFCe2lFYgR5CQFXPlECcCsHDWpdS01gc0UAZQU3CCpwORIgCkZOeWNUeDYYCnkTNAUpOBx3UBBtSHdyBikFPyADayc8GQIfRmV1U11TJBU8ICwHEBg6ZXdxBG9GUCwpOCMPUQoZGi8HYVdmZkNlMBhSAjxWOTw5HQRBEVgQA0QPHRg7HSV4GyYASXt0UX5EcQ0WEiECCxArLB5iYhBBE0RFAygAJRYyFRkqPHtHHFVMA3AMIDNmBQ85WiwKGABocXBjdQM6KR8JFBYrKRFcAm1BQgsDLykYOxUPFBBAAX5GQ0VMd14SJSMaCyUwLCcEZQdBbhNZSzIRBXs2LTcDGCRBHw5FF0V6JREzDCY");
    }
}
