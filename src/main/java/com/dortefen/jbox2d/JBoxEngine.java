package com.dortefen.jbox2d;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

/**
 * Lets the children of a view group fall and bounce under gravity: each child is a round body of
 * a JBox2D world, the group adds its fixed bounds (drawBody), and every drawn frame steps the
 * world and moves the children to their bodies. Sizes are turned into meters at 50 px a meter.
 */
public class JBoxEngine {

    /**
     * A 100 px child becomes a 2 m body, inside the 0.1 to 10 m range Box2D handles best.
     */
    private static final float PIXELS_PER_METER = 50f;
    /**
     * One fixed step per drawn frame, so the motion runs at real speed only at 60 frames a second.
     */
    private static final float TIME_STEP = 1f / 60f;
    private static final int VELOCITY_ITERATIONS = 3;
    private static final int POSITION_ITERATIONS = 10;
    /**
     * The key of the child's tag that holds its body; a fixed id outside the app's resources.
     */
    private static final int R_TAG_BODY = 0x7f7f0001;

    private final IDrawBody mDrawBody;
    private final ViewGroup mViewGroup;
    private World mWorld;
    private int mWidth;
    private int mHeight;

    /**
     * @param drawBody the view group whose children move; it must be a ViewGroup
     */
    public JBoxEngine(IDrawBody drawBody) {
        mDrawBody = drawBody;
        // Cast at once, so an IDrawBody that is not a ViewGroup fails here with
        // ClassCastException.
        mViewGroup = (ViewGroup) drawBody;
    }

    public float pixelsToMeters(float pixels) {
        return pixels / PIXELS_PER_METER;
    }

    public float metersToPixels(float meters) {
        return meters * PIXELS_PER_METER;
    }

    /**
     * A new size needs a new world, built at the next layout.
     */
    public void onSizeChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
        // Dropping the world drops every body, and onDraw does nothing until onLayout builds the
        // next one.
        mWorld = null;
    }

    public void onLayout(boolean changed) {
        // Built only once both sizes are known. The bodies start where the children are at this
        // call.
        if (mWorld == null && mWidth > 0 && mHeight > 0) {
            createWorld();
        }
    }

    public void onDraw(Canvas canvas) {
        if (mWorld == null) {
            return;
        }
        // invalidate below asks for another frame, so the world keeps stepping for as long as the
        // view draws.
        mWorld.step(TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View child = mViewGroup.getChildAt(i);
            Object tag = child.getTag(R_TAG_BODY);
            // Children with no body tag keep the position they have.
            if (tag instanceof Body) {
                Body body = (Body) tag;
                // Bodies hold centres, so half the size is subtracted: a centre at 3 m on a 100 px
                // child gives x = 150 - 50 = 100.
                child.setX(metersToPixels(body.getPosition().x) - child.getWidth() / 2f);
                child.setY(metersToPixels(body.getPosition().y) - child.getHeight() / 2f);
                // JBox2D angles are radians, and View rotation is degrees.
                child.setRotation((float) Math.toDegrees(body.getAngle()));
            }
        }
        mViewGroup.invalidate();
    }

    private void createWorld() {
        // Gravity of 10 m/s² along +y, which is down the screen.
        mWorld = new World(new Vec2(0, 10f));
        mDrawBody.drawBody(mWorld);
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View child = mViewGroup.getChildAt(i);
            // A gone child gets no body, while an invisible one still falls.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyType.DYNAMIC;
            bodyDef.position.set(pixelsToMeters(child.getX() + child.getWidth() / 2f),
                    pixelsToMeters(child.getY() + child.getHeight() / 2f));
            CircleShape shape = new CircleShape();
            // A circle around the longer side, so a 100×60 px child has a radius of 1 m.
            shape.m_radius = pixelsToMeters(Math.max(child.getWidth(), child.getHeight()) / 2f);
            FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.shape = shape;
            fixtureDef.density = 0.5f;
            fixtureDef.friction = 0.3f;
            // A restitution of 0.5 keeps half the speed on each bounce.
            fixtureDef.restitution = 0.5f;
            Body body = mWorld.createBody(bodyDef);
            body.createFixture(fixtureDef);
            // Replaces any body that an earlier world left on the child.
            child.setTag(R_TAG_BODY, body);
        }
    }
}
