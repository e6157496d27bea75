// Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth). Nothing reads a member
// of it, so it has none.
package com.google.firebase.auth;

public interface AuthResult {
}
