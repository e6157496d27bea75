package model.types;

import lombok.NonNull;
import lombok.Value;
import app.ui.units.DensityHelper.DimensionUnit;

/**
 * The DimensionValue class represents a value and type to be converted into a pixel dimension.
 * Since the type and value are immutable, this class is also immutable,
 * so it can be used as a key in maps if necessary.
 */
@Value
@SuppressWarnings("unused")
public class DimensionValue {

    private final float value;
    private final DimensionType type;

    /**
     * The type is used to determine what units to use and how to resolve the final pixel dimension.
     */
    public enum DimensionType {
        Offset,
        Size,
        TextSize,
        LayoutSize
    }

    /**
     * Constructs a new DimensionValue with the given type.
     *
     * @param value The dimension value.
     * @param type  The type of dimension.
     */
    public DimensionValue(float value, @NonNull DimensionType type) {
        this.value = value;
        this.type = type;
    }

    /**
     * @return the int version of the value truncated per standard conversion semantics.
     */
    public int getTruncatedValue() {
        return (int) value;
    }

    /**
     * @return the int version of the value rounded to a magnitude of at least 1
     * while preserving the sign of the original value (zero stays zero).
     */
    public int getRoundedValue() {
        int sign = (int) Math.signum(value);
        return (sign * Math.max(1, Math.abs(Math.round(value))));
    }

    /**
     * @return the value using the most appropriate implementation for the
     * given dimension value type.
     */
    public int getResolvedValue() {
        switch (type) {
            case TextSize:
            case Size:
            case LayoutSize:
                return getRoundedValue();
        }
        // Default to truncation for everything else
        return getTruncatedValue();
    }

    /**
     * @param value The dimension value.
     * @param type  The type of dimension.
     *
     * @return A new {@link DimensionValue} or null if the given value is null.
     */
    public static DimensionValue of(Float value, DimensionType type) {
        return (value != null) ? new DimensionValue(value, type) : null;
    }

    /**
     * @return {@link DimensionUnit#sp} if the type is {@link DimensionType#TextSize} otherwise {@link DimensionUnit#dp}.
     */
    public DimensionUnit getUnit() {
        switch (type) {
            case TextSize:
                return DimensionUnit.sp;
        }
        return DimensionUnit.dp;
    }
}
