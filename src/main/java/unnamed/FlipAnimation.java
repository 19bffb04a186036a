/*
 * Three-dimensional rotation about the Y axis: each frame moves the angle linearly from
 * fromDegrees to toDegrees and turns the view around the point (centerX, centerY). The Camera
 * created in initialize builds the matrix, so initialize must run before the first
 * applyTransformation, which Animation itself ensures. The reverse flag selects whether the z
 * offset is scaled by t or by 1 - t.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mobclix.android.sdk.MobclixCreative;

public final class FlipAnimation extends Animation
{
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public FlipAnimation(MobclixCreative creative, float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse)
	{
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = 0.0f;
		this.reverse = reverse;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void initialize(int width, int height, int parentWidth,
			int parentHeight)
	{
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t)
	{
		final float fromDegrees = this.fromDegrees;
		// Example: from 0 to 90 at an interpolatedTime of 0.5 gives 45 degrees.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		// save and restore keep each frame's translation and rotation from adding up on the shared
		// camera.
		camera.save();
		if (reverse)
		{
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		}
		else
		{
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Camera rotates about the origin, so the matrix moves the center to the origin, rotates,
		// then moves it back; without this the view would swing around its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
