/*
 * Hosts a JBox2D engine in a FrameLayout and builds the static walls that fence a hexagon-shaped
 * area in the middle of the view. The view forwards its size, layout and draw callbacks to the
 * JBoxEngine it creates with itself as the IDrawBody. drawBody then adds six static polygons to
 * the given world: two above the upper slopes, two beside the vertical sides and two below the
 * lower slopes. Every wall is derived from the stored width and height plus the top margin,
 * hexagon length and bounds margin. The setters must therefore be called before drawBody runs.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dortefen.jbox2d.IDrawBody;
import com.dortefen.jbox2d.JBoxEngine;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class HexagonEngineView extends FrameLayout implements IDrawBody {

    private JBoxEngine mJBoxEngine;

    /**
     * Holds the last size from onSizeChanged. Both values are zero until the first size pass, and
     * walls built before then collapse toward the origin.
     */
    private int mWidth, mHeight;

    private float mTopMargin;   // 相对于父布局的距离
    /**
     * Used as the hexagon side length: half of it times 1.732 gives the half-width, so 200 px
     * gives 173.2 px.
     */
    private float mHexagonLength;
    private float mBoundsMargin;    // 六边形最右方的点距离顶点的距离
    /**
     * Initialised while mBoundsMargin is still 0, so the value stays 0 until setBoundsMargin
     * recomputes it.
     */
    private float mHexagonPointsMargin = mBoundsMargin / 1.732f * 2;

    public HexagonEngineView(Context context) {
        this(context, null);
    }

    public HexagonEngineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default. Clearing this flag lets onDraw run, so the engine
        // receives the canvas.
        setWillNotDraw(false);

        mJBoxEngine = new JBoxEngine(this);
    }

    public void setTopMargin(float topMargin) {
        this.mTopMargin = topMargin;
    }

    public void setHexagonLength(float hexagonLength) {
        this.mHexagonLength = hexagonLength;
    }

    /**
     * Also derives mHexagonPointsMargin = margin / 1.732 * 2, so 30 px gives about 34.64 px. That
     * value is added to mTopMargin to place the top vertex.
     */
    public void setBoundsMargin(float boundsMargin) {
        this.mBoundsMargin = boundsMargin;

        this.mHexagonPointsMargin = mBoundsMargin / 1.732f * 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The engine is told the new size before mWidth and mHeight are updated.
        this.mJBoxEngine.onSizeChanged(w, h);

        this.mWidth = w;
        this.mHeight = h;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        this.mJBoxEngine.onLayout(changed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.mJBoxEngine.onDraw(canvas);
    }

    /**
     * Returns the engine created in the constructor, the only assignment of this field.
     */
    public JBoxEngine getmJBoxEngine() {
        return mJBoxEngine;
    }

    @Override
    public void drawBody(World world) {
        // With no world, no walls are created.
        if (world == null) {
            return;
        }

        // Each call creates six new static bodies, so a second call on the same world adds a
        // duplicate set.
        createTopLeftBounds(world);
        createLeftBottomBounds(world);
        createBottomLeftBounds(world);
        createBottomRightBounds(world);
        createRightBottomBounds(world);
        createTopRightBounds(world);
    }

    private void createTopLeftBounds(World world) {
        // top_line is the y of the top vertex, and left_line is the x of the left vertical side.
        // With width 1080 and length 200, left_line = 540 - 100 * 1.732 = 366.8. mWidth / 2 is
        // integer division, so an odd width such as 1081 also uses 540.
        float top_line = mTopMargin + mHexagonPointsMargin;
        float left_line = mWidth / 2 - mHexagonLength / 2 * 1.732f;

        BodyDef groundBody = new BodyDef();
        groundBody.type = BodyType.STATIC;
        PolygonShape leftTopShape = new PolygonShape();
        // The lower edge of this five-point shape runs from the top vertex to the left-middle
        // point and forms the upper-left slope. Its edge on the view border reaches
        // mHexagonPointsMargin lower than that point. Every coordinate goes through
        // pixelsToMeters, so the shape is in world units.
        leftTopShape.set(new Vec2[]{
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth / 2), mJBoxEngine.pixelsToMeters(top_line)),   // 顶点位置
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth / 2), 0),    // 右上角
                new Vec2(0, 0),   // 左上角
                new Vec2(0, mJBoxEngine.pixelsToMeters(top_line + mHexagonPointsMargin + mHexagonLength / 2)),    // 左中
                new Vec2(mJBoxEngine.pixelsToMeters(left_line), mJBoxEngine.pixelsToMeters(top_line + mHexagonLength / 2))
        }, 5);
        FixtureDef fd = new FixtureDef();
        fd.shape = leftTopShape;
        // A static body has no mass in Box2D, so density has no effect here. Friction and
        // restitution still shape how moving bodies slide along this wall and bounce off it.
        fd.density = 0.5f;
        fd.friction = 0.3f;
        fd.restitution = 0.5f; //positively bouncy!
        world.createBody(groundBody).createFixture(fd);
    }

    private void createLeftBottomBounds(World world) {
        float top_line = mTopMargin + mHexagonPointsMargin;
        float left_line = mWidth / 2 - mHexagonLength / 2 * 1.732f;

        BodyDef groundBody = new BodyDef();
        groundBody.type = BodyType.STATIC;
        PolygonShape leftBottomShape = new PolygonShape();
        // Rectangle that fills everything left of left_line, from the left-middle height down to
        // the bottom of the view. Its right edge forms the hexagon's left side.
        leftBottomShape.set(new Vec2[]{
                new Vec2(mJBoxEngine.pixelsToMeters(left_line), mJBoxEngine.pixelsToMeters(top_line + mHexagonLength / 2)),    // 左中

                new Vec2(0, mJBoxEngine.pixelsToMeters(top_line + mHexagonLength / 2)),    // 左中
                new Vec2(0, mJBoxEngine.pixelsToMeters(mHeight)), // 左下角
                new Vec2(mJBoxEngine.pixelsToMeters(left_line), mJBoxEngine.pixelsToMeters(mHeight))

        }, 4);
        FixtureDef fd = new FixtureDef();
        fd.shape = leftBottomShape;
        fd.density = 0.5f;
        fd.friction = 0.3f;
        fd.restitution = 0.5f; //positively bouncy!
        world.createBody(groundBody).createFixture(fd);
    }

    private void createBottomLeftBounds(World world) {
        float top_line = mTopMargin + mHexagonPointsMargin;
        float left_line = mWidth / 2 - mHexagonLength / 2 * 1.732f;

        BodyDef groundBody = new BodyDef();
        groundBody.type = BodyType.STATIC;
        PolygonShape BottomLeftShape = new PolygonShape();
        // Mirrors the upper-left slope against the bottom edge, raised a further 5 px. With height
        // 1000, top_line 100 and length 200, the lower-left corner sits at 795 and the bottom
        // vertex at 895.
        BottomLeftShape.set(new Vec2[]{
                new Vec2(mJBoxEngine.pixelsToMeters(left_line), mJBoxEngine.pixelsToMeters(mHeight - top_line - mHexagonLength / 2 - 5)),    // 左中
                new Vec2(mJBoxEngine.pixelsToMeters(left_line), mJBoxEngine.pixelsToMeters(mHeight)), // 左下角
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth / 2), mJBoxEngine.pixelsToMeters(mHeight)),
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth / 2), mJBoxEngine.pixelsToMeters(mHeight - top_line - 5))
        }, 4);
        FixtureDef fd = new FixtureDef();
        fd.shape = BottomLeftShape;
        fd.density = 0.5f;
        fd.friction = 0.3f;
        fd.restitution = 0.5f; //positively bouncy!
        world.createBody(groundBody).createFixture(fd);
    }

    private void createBottomRightBounds(World world) {
        float top_line = mTopMargin + mHexagonPointsMargin;
        float left_line = mWidth / 2 - mHexagonLength / 2 * 1.732f;

        BodyDef groundBody = new BodyDef();
        groundBody.type = BodyType.STATIC;
        PolygonShape BottomLeftShape = new PolygonShape();
        // Right-hand mirror of the lower-left piece, spanning from the centre line to mWidth -
        // left_line, which is 713.2 in the 1080/200 example.
        BottomLeftShape.set(new Vec2[]{
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth / 2), mJBoxEngine.pixelsToMeters(mHeight - top_line - 5)),    // 中下

                new Vec2(mJBoxEngine.pixelsToMeters(mWidth / 2), mJBoxEngine.pixelsToMeters(mHeight)), // 底部中点
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth - left_line), mJBoxEngine.pixelsToMeters(mHeight)),   // 右下
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth - left_line), mJBoxEngine.pixelsToMeters(mHeight - top_line - mHexagonLength / 2 - 5))
        }, 4);
        FixtureDef fd = new FixtureDef();
        fd.shape = BottomLeftShape;
        fd.density = 0.5f;
        fd.friction = 0.3f;
        fd.restitution = 0.5f; //positively bouncy!
        world.createBody(groundBody).createFixture(fd);
    }

    private void createRightBottomBounds(World world) {
        float top_line = mTopMargin + mHexagonPointsMargin;
        float left_line = mWidth / 2 - mHexagonLength / 2 * 1.732f;

        BodyDef groundBody = new BodyDef();
        groundBody.type = BodyType.STATIC;
        PolygonShape BottomLeftShape = new PolygonShape();
        // Rectangle that fills everything right of mWidth - left_line, from the right-middle
        // height down. Its left edge forms the hexagon's right side.
        BottomLeftShape.set(new Vec2[]{
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth), mJBoxEngine.pixelsToMeters(top_line + mHexagonLength / 2)),    // 右中
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth), mJBoxEngine.pixelsToMeters(mHeight)), // 右下角
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth - left_line), mJBoxEngine.pixelsToMeters(mHeight)),
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth - left_line), mJBoxEngine.pixelsToMeters(top_line + mHexagonLength / 2))
        }, 4);
        FixtureDef fd = new FixtureDef();
        fd.shape = BottomLeftShape;
        fd.density = 0.5f;
        fd.friction = 0.3f;
        fd.restitution = 0.5f; //positively bouncy!
        world.createBody(groundBody).createFixture(fd);
    }

    private void createTopRightBounds(World world) {
        float top_line = mTopMargin + mHexagonPointsMargin;
        float left_line = mWidth / 2 - mHexagonLength / 2 * 1.732f;

        BodyDef groundBody = new BodyDef();
        groundBody.type = BodyType.STATIC;
        PolygonShape BottomLeftShape = new PolygonShape();
        // The inner edge runs from the top vertex to the right-middle point at mWidth - left_line
        // and forms the upper-right slope. The outer corner sits at that same right-middle height
        // on the view border.
        BottomLeftShape.set(new Vec2[]{
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth / 2), 0),    // 顶部中点
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth / 2), mJBoxEngine.pixelsToMeters(top_line)),   // 顶点位置
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth - left_line), mJBoxEngine.pixelsToMeters(top_line + mHexagonLength * 0.5f)),   // 左下
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth), mJBoxEngine.pixelsToMeters(top_line + mHexagonLength * 0.5f)), // 右下
                new Vec2(mJBoxEngine.pixelsToMeters(mWidth), 0),  // 右上角
        }, 5);
        FixtureDef fd = new FixtureDef();
        fd.shape = BottomLeftShape;
        fd.density = 0.5f;
        fd.friction = 0.3f;
        fd.restitution = 0.5f; //positively bouncy!
        world.createBody(groundBody).createFixture(fd);
    }

}
