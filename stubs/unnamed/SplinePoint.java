package unnamed;

/**
 * Stand-in for Compose animation's internal AndroidFlingSpline.FlingResult: one point of the fling
 * spline, the distance coefficient and the velocity coefficient (its slope) at a time fraction.
 */
public final class SplinePoint {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public SplinePoint(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }
}
