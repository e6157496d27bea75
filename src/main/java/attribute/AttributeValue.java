/*
 * Pairs an attribute with a value and the resource ids it came from; the constructors and
 * factories fill in whichever pieces they receive.
 */
package attribute;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import resources.cache.ResourceId;
import resources.cache.ResourceIdList;

@EqualsAndHashCode
@Getter
public class AttributeValue<Value> {

    public AttributeValue(Attribute<Value> attribute, Value value) {
        this(attribute, value, ResourceIdList.empty());
    }

    /**
     * A null resourceId becomes an empty list rather than a null field.
     */
    public AttributeValue(Attribute<Value> attribute, Value value, ResourceId resourceId) {
        this(attribute, value, (resourceId != null) ? new ResourceIdList(resourceId) : ResourceIdList.empty());
    }

    public AttributeValue(Attribute<Value> attribute, Value value, ResourceIdList resource) {
        this.attribute = attribute;
        this.resource = resource;
        this.value = value;
    }

    /**
     * Returns null when the id is null or reports none; otherwise builds a value-less instance
     * holding just that id.
     */
    public static <Value> AttributeValue<Value> fromResource(Attribute<Value> attribute,
            ResourceId resourceId) {
        return ((resourceId != null) && !resourceId.isNone())
                ? AttributeValue.<Value>fromResourceSpec(attribute, new ResourceIdList(resourceId))
                : null;
    }

    public static <Value> AttributeValue<Value> fromResourceSpec(Attribute<Value> attribute,
            ResourceIdList resources) {
        // An empty list yields null, so a non-null result from here carries at least one resource.
        return !resources.isEmpty() ? new AttributeValue<>(attribute, null, resources) : null;
    }

    public static <Value> AttributeValue<Value> of(Attribute<Value> attribute, Value value) {
        // A null value yields null instead of an instance.
        return (value != null) ? new AttributeValue<>(attribute, value) : null;
    }

    public final ResourceIdList resource;
    public final Value value;

    public final Attribute<Value> attribute;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("value: ");
        builder.append(value);
        // Shows one id directly, several as the whole list, and nothing for an empty list, e.g.
        // '{value: null}'.
        if (resource.size() == 1) {
            builder.append(", resource: ");
            builder.append(resource.getIds().get(0));
        } else if (resource.size() > 1) {
            builder.append(", resources: ");
            builder.append(resource);
        }
        return builder.append("}").toString();
    }
}
