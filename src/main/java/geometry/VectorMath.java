/*
 * Vector helpers on PointF, most of which change the first argument (self) in place and return it
 * so calls can be chained. The distance, length and isZero helpers only read their inputs and
 * return a value. LineGeometry relies on copy, normalize and add to build a unit-offset point.
 */
package geometry;

import android.graphics.Point;
import android.graphics.PointF;

import geometry.Vector2F;

public class VectorMath {

    public static final Vector2F unitX = new Vector2F(1f,0f);
    public static final Vector2F unitY = new Vector2F(0f,1f);
    public static final Vector2F zero = new Vector2F(0f,0f);

    public static PointF add(PointF self, float x, float y) {
        self.x += x;
        self.y += y;
        return self;
    }

    public static PointF add(PointF self, PointF value) {
        self.x += value.x;
        self.y += value.y;
        return self;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        final float v1 = x2 - x1;
        final float v2 = y2 - y1;
        return (float)Math.sqrt(v1*v1 + v2*v2);
    }

    public static float distance(Point a, Point b) {
        final int v1 = b.x - a.x;
        final int v2 = b.y - a.y;
        // Differences and squares are computed in int before the square root, so the result holds
        // only while the sum of squares fits in an int.
        return (float)Math.sqrt(v1*v1 + v2*v2);
    }

    public static float distance(PointF a, PointF b) {
        final float v1 = b.x - a.x;
        final float v2 = b.y - a.y;
        return (float)Math.sqrt(v1*v1 + v2*v2);
    }

    public static float distanceSquared(PointF a, PointF b) {
        final float v1 = b.x - a.x;
        final float v2 = b.y - a.y;
        return v1*v1 + v2*v2;
    }

    public static boolean isZero(PointF v) {
        return v.x == 0.0f && v.y == 0.0f;
    }

    /**
     * Returns 0 when others is empty; distances are never negative, so 0 is a safe start. For
     * point (0,0) and others (3,4),(1,0) the result is 5.
     */
    public static float maxDistance(Point point, Point...others) {
        float max = 0f;
        for (Point other : others) {
            float dist = distance(other, point);
            if (dist > max) {
                max = dist;
            }
        }
        return max;
    }

    public static float length_squared(PointF self) {
        return self.x * self.x + self.y * self.y;
    }

    public static PointF lerp(PointF self, PointF destination, float lerpFactor) {
        // Factor 0 keeps self and 1 gives destination; values outside [0,1] extrapolate. For self
        // (0,0), destination (10,0) and factor 0.25 the result is (2.5,0).
        final float selfFactor = 1.0f - lerpFactor;
        self.x = self.x*selfFactor + destination.x * lerpFactor;
        self.y = self.y*selfFactor + destination.y * lerpFactor;
        return self;
    }

    // normalizes the vector
    // returns vector
    public static PointF normalize(PointF self) {
        float line_length = self.length();

        // A zero vector is left unchanged instead of being divided by zero, so the result is not
        // always unit length.
        if(line_length != 0f) {
            self.x /= line_length;
            self.y /= line_length;
        }

        return self;
    }

    public static PointF rotateDegrees(PointF self, float degrees) {
        // The constant is pi/180, which converts degrees to radians.
        return rotateRadians(self, degrees * 0.017453292f);
    }

    public static PointF rotateRadians(PointF self, float radians) {
        final float cosA = (float) Math.cos(radians);
        final float sinA = (float) Math.sin(radians);
        // The old x and y are captured first because self.x is overwritten before the y formula
        // needs the original x. Rotating (1,0) by 90 degrees gives about (0,1).
        final float x = self.x, y = self.y;
        self.x = x*cosA - y*sinA;
        self.y = x*sinA + y*cosA;
        return self;
    }

    public static PointF scale(PointF self, float value) {
        self.x *= value;
        self.y *= value;
        return self;
    }

    // Changes vector
    public static PointF set(PointF self, float x, float y) {
        self.set(x, y);
        return self;
    }

    public static PointF copy(PointF self, PointF source) {
        self.set(source.x, source.y);
        return self;
    }

    public static PointF setLength(PointF self, float length) {
        // The length is squared, so a negative length gives the same result as its absolute value.
        return setLength_squared(self, length*length);
    }

    public static PointF setLength_squared(PointF self, float length_sqr) {
        float self_sqr = length_squared(self);

        // A zero vector cannot be scaled and is returned unchanged, and a vector already at the
        // target length is skipped. For (3,4) and length 10 the squares are 25 and 100, so the
        // scale is 2 and the result is (6,8).
        if (self_sqr != 0 && self_sqr != length_sqr) {
            float scale = (float)Math.sqrt(length_sqr / self_sqr);
            scale(self, scale);
        }

        return self;
    }

    public static PointF setZero(PointF self) {
        self.x = 0;
        self.y = 0;
        return self;
    }

    public static PointF subtract(PointF self, float x, float y) {
        self.x -= x;
        self.y -= y;
        return self;
    }

    public static PointF subtract(PointF self, PointF value) {
        self.x -= value.x;
        self.y -= value.y;
        return self;
    }

}
