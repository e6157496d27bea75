/*
 * Immutable record of one place where a view matched inside one layout: the layout's resource id,
 * the view's position in that layout, and the class name, id and style read from the layout node.
 * Only the layout is required; the constructor throws NullPointerException when it is null, and
 * the other fields may be null. Instances are made through the builder, which stores values
 * without checks and hands them to the constructor in build. Equality and hashing use all five
 * fields, with two nulls counting as equal.
 */
package layout.hierarchy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.cache.ResourceId;

public final class ViewLayoutPosition {
    @NonNull
    private final ResourceId layout;
    /**
     * Index taken from the layout node's getPositionInLayout; the builder leaves it at 0 when
     * never set.
     */
    private final int positionInLayout;
    @Nullable
    private final String className;
    @Nullable
    private final ResourceId id;
    @Nullable
    private final ResourceId style;

    /**
     * Package-private so construction goes through the builder.
     */
    ViewLayoutPosition(final ResourceId layout, final int positionInLayout, final String className, final ResourceId id, final ResourceId style) {
        if (layout == null) {
            throw new NullPointerException("layout is marked non-null but is null");
        } else {
            this.layout = layout;
            this.positionInLayout = positionInLayout;
            this.className = className;
            this.id = id;
            this.style = style;
        }
    }

    public static ViewLayoutPosition.ViewLayoutPositionBuilder builder() {
        return new ViewLayoutPosition.ViewLayoutPositionBuilder();
    }

    @Nullable
    public String getClassName() {
        return this.className;
    }

    @Nullable
    public ResourceId getId() {
        return this.id;
    }

    @NonNull
    public ResourceId getLayout() {
        return this.layout;
    }

    public int getPositionInLayout() {
        return this.positionInLayout;
    }

    @Nullable
    public ResourceId getStyle() {
        return this.style;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ViewLayoutPosition)) {
            return false;
        }
        final ViewLayoutPosition other = (ViewLayoutPosition) o;
        // The int position is compared first as the cheapest check, then the four object fields in
        // declaration order.
        if (this.getPositionInLayout() != other.getPositionInLayout()) {
            return false;
        }
        final Object this$layout = this.getLayout();
        final Object other$layout = other.getLayout();
        if (this$layout == null ? other$layout != null : !this$layout.equals(other$layout)) {
            return false;
        }
        final Object this$className = this.getClassName();
        final Object other$className = other.getClassName();
        if (this$className == null ? other$className != null : !this$className.equals(other$className)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final Object this$style = this.getStyle();
        final Object other$style = other.getStyle();
        if (this$style == null ? other$style != null : !this$style.equals(other$style)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each field is folded in as result times 59 plus its hash, a null adding 43; for position
        // 2 the first step gives 1*59+2 = 61.
        result = result * 59 + this.getPositionInLayout();
        final Object $layout = this.getLayout();
        result = result * 59 + ($layout == null ? 43 : $layout.hashCode());
        final Object $className = this.getClassName();
        result = result * 59 + ($className == null ? 43 : $className.hashCode());
        final Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        final Object $style = this.getStyle();
        result = result * 59 + ($style == null ? 43 : $style.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ViewLayoutPosition(layout=" + this.getLayout() + ", positionInLayout=" + this.getPositionInLayout() + ", className=" + this.getClassName() + ", id=" + this.getId() + ", style=" + this.getStyle() + ")";
    }

    public static class ViewLayoutPositionBuilder {
        /**
         * Builder fields start at null, and positionInLayout at 0, until their setters run.
         */
        private ResourceId layout;
        private int positionInLayout;
        private String className;
        private ResourceId id;
        private ResourceId style;

        ViewLayoutPositionBuilder() {
        }

        /**
         * Throws NullPointerException from the constructor when setLayout was never called or was
         * given null.
         */
        public ViewLayoutPosition build() {
            return new ViewLayoutPosition(this.layout, this.positionInLayout, this.className, this.id, this.style);
        }

        public ViewLayoutPosition.ViewLayoutPositionBuilder setClassName(@Nullable final String className) {
            this.className = className;
            return this;
        }

        public ViewLayoutPosition.ViewLayoutPositionBuilder setId(@Nullable final ResourceId id) {
            this.id = id;
            return this;
        }

        public ViewLayoutPosition.ViewLayoutPositionBuilder setLayout(@NonNull final ResourceId layout) {
            this.layout = layout;
            return this;
        }

        public ViewLayoutPosition.ViewLayoutPositionBuilder setPositionInLayout(final int positionInLayout) {
            this.positionInLayout = positionInLayout;
            return this;
        }

        public ViewLayoutPosition.ViewLayoutPositionBuilder setStyle(@Nullable final ResourceId style) {
            this.style = style;
            return this;
        }

        @Override
        public String toString() {
            return "ViewLayoutPosition.ViewLayoutPositionBuilder(layout=" + this.layout + ", positionInLayout=" + this.positionInLayout + ", className=" + this.className + ", id=" + this.id + ", style=" + this.style + ")";
        }
    }
}
