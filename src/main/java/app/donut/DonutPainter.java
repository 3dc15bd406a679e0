/*
 * Draws one ring of a donut chart: a circular arc around the canvas origin with a gap, stroked by
 * one Paint and shown as a single leading dash whose length is a fraction of the arc. Geometry
 * setters (radius, gap, start angle, direction) rebuild the cached Path and then the dash effect,
 * which measures that path. Dash setters rebuild only the effect, and colour, width and cap touch
 * only the Paint. draw just strokes the cached path, so every change has to go through a setter to
 * take effect.
 */
package app.donut;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

public final class DonutPainter {
    public static final Companion companion;

    private final String name;

    /**
     * Anti-aliased stroke paint; its path effect is replaced on each dash update.
     */
    private final Paint paint;

    private int color;
    private float radius;
    private float strokeWidth;
    private StrokeCap strokeCap = StrokeCap.ROUND;
    private float dashScale;
    private float dashFraction;
    private float gapAngle = 10F;
    private float startAngle = 270F;
    private Direction direction = Direction.CLOCKWISE;

    /**
     * Cached arc, rebuilt by updatePath; updateDashEffect must run after any rebuild because it
     * measures this path.
     */
    private Path path;

    public final String getName() {
        return name;
    }

    public DonutPainter(
        String name,
        float radius,
        int color,
        float strokeWidth,
        StrokeCap lineStrokeCap,
        float dashScale,
        float dashFraction,
        float gapAngle,
        float startAngle,
        Direction direction) {

        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lineStrokeCap, "lineStrokeCap");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.name = name;
        // The paint is seeded from fields still at their defaults (width 0, colour 0); the setters
        // below then apply the real arguments.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(lineStrokeCap.getCap());
        this.paint.setStrokeWidth(getStrokeWidth());
        this.paint.setColor(getColor());
        // Built with radius 0 and the field defaults, so the setter calls below replace it; radius
        // is set first so the later dash updates measure the real-size ring.
        this.path = this.buildPath();
        this.setRadius(radius);
        this.setColor(color);
        this.setStrokeWidth(strokeWidth);
        this.setStrokeCap(lineStrokeCap);
        this.setDashScale(dashScale);
        this.setDashFraction(dashFraction);
        this.setGapAngle(gapAngle);
        this.setStartAngle(startAngle);
        this.setDirection(direction);
    }

    // Builds the arc as 64 line segments, leaving a gap of gapAngle and rotated by startAngle
    private Path buildPath() {
        Path newPath = new Path();
        double startPoint = 0.0;
        double endPoint = 0.0;
        double rotation = this.degreesToRadians(this.startAngle);
        // Clockwise runs from half the gap up to 360° minus half the gap; anticlockwise swaps the
        // two ends, so the step turns negative and the same arc is traced backwards.
        switch (direction) {
            case CLOCKWISE:
                startPoint = this.degreesToRadians(this.gapAngle / 2.0F) + 0.0;
                break;
            case ANTICLOCKWISE:
                startPoint = 2 * Math.PI - this.degreesToRadians(this.gapAngle / 2.0F);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        switch (direction) {
            case CLOCKWISE:
                endPoint = 2 * Math.PI - this.degreesToRadians(this.gapAngle / 2.0F);
                break;
            case ANTICLOCKWISE:
                endPoint = this.degreesToRadians(this.gapAngle / 2.0F) + 0.0;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // Example: gap 10° clockwise gives start 5°, end 355° and a step of 350°/64 ≈ 5.47°; with
        // startAngle 270° the first point sits at 275°.
        double stepAngle = (endPoint - startPoint) / 64.0;
        // Coordinates are relative to (0,0); with Android's downward y axis, growing angles move
        // clockwise on screen.
        newPath.moveTo(
            this.radius * (float) Math.cos(startPoint + rotation),
            this.radius * (float) Math.sin(startPoint + rotation)
        );
        // 64 lineTo calls after the moveTo give 65 points, the last landing on endPoint.
        for (int segment = 1; segment < 65; ++segment) {
            newPath.lineTo(
                this.radius * (float) Math.cos(segment * stepAngle + rotation + startPoint),
                this.radius * (float) Math.sin(segment * stepAngle + rotation + startPoint)
            );
        }
        return newPath;
    }

    private double degreesToRadians(float degrees) {
        return Math.toRadians(degrees);
    }

    private void updatePath() {
        this.path = buildPath();
    }

    private void updateDashEffect() {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // The dash length is rounded up: e.g. a 600 px arc with fraction 0.25 and scale 1 gives
        // 150 on and 450 off, so one dash grows from the arc's start edge in the chosen direction
        // and the rest is gap.
        float dashedLine = (float) Math.ceil((double) pathLength * dashFraction * dashScale);
        // The dash is applied first and its result is then rounded by a corner effect of radius
        // pathLength/64, about one segment long, which smooths the polyline joints.
        paint.setPathEffect(new ComposePathEffect(new CornerPathEffect(pathLength / 64),
            new DashPathEffect(new float[]{dashedLine, pathLength - dashedLine}, 0F)
        ));
    }

    /**
     * Strokes only the cached path; no geometry is recomputed here.
     */
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawPath(path, paint);
    }

    public final float getDashFraction() {
        return this.dashFraction;
    }

    public final int getColor() {
        return this.color;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setDirection(Direction value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.direction = value;
        this.updatePath();
        this.updateDashEffect();
    }

    public final void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        this.updatePath();
        this.updateDashEffect();
    }

    public final void setGapAngle(float gapAngle) {
        this.gapAngle = gapAngle;
        this.updatePath();
        this.updateDashEffect();
    }

    /**
     * Changes only the dash split, so the existing path is reused.
     */
    public final void setDashFraction(float dashFraction) {
        this.dashFraction = dashFraction;
        this.updateDashEffect();
    }

    /**
     * Colour, cap and width only update the Paint; the path and dash effect stay as they are.
     */
    public final void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
    }

    public final void setStrokeCap(StrokeCap value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.strokeCap = value;
        this.paint.setStrokeCap(value.getCap());
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.paint.setStrokeWidth(strokeWidth);
    }

    public final void setDashScale(float dashScale) {
        this.dashScale = dashScale;
        this.updateDashEffect();
    }

    public final void setRadius(float radius) {
        this.radius = radius;
        this.updatePath();
        this.updateDashEffect();
    }

    /**
     * Companion has no members; the static block creates its one instance when the class loads.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        companion = new DonutPainter.Companion((DefaultConstructorMarker) null);
    }
}
