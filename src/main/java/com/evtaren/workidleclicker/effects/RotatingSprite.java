/*
 * Scene2d Drawable that draws the part of a texture region swept clockwise (y-up, before flips)
 * from the bottom middle of its rectangle round the center to where a line from the center, at
 * angle plus rotation degrees, meets the edge. At the default 270 with no rotation the whole
 * region is drawn. draw goes through drawRegion, which turns negative sizes into flips, copies the
 * batch color and calls updateVertices. updateVertices rebuilds the shared vertex array only when
 * an input changed or a setter marked it dirty, and the batch then draws cornerMode quads from it.
 * Each vertex's texture coordinates come from its position, so the image stays fixed while the cut
 * moves.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

/**
 * Draws a texture region cut along a line from its center that points at the
 * configured angle plus rotation.
 */
public class RotatingSprite implements Drawable {
    /**
     * Room for three quads of four vertices at five floats each (x, y, packed color, u, v); only
     * the first cornerMode quads are drawn.
     */
    private final float[] vertices = new float[15 * 4];
    /**
     * Forces the next updateVertices to rebuild even when its arguments match the cached ones.
     */
    private boolean dirty = true;
    private float rotation;
    /**
     * Multipliers applied around origin plus offset in putVertexRaw; setScale stores any values
     * here, not only ±1.
     */
    private float flipX = 1, flipY = 1;

    private Texture texture;
    private float u, v;
    private float u2, v2;

    private float padLeft = 0, padRight = 0, padBottom = 0, padTop = 0;
    private float minWidth = 0, minHeight = 0;
    private float regionWidth, regionHeight;
    /**
     * Hold the region's pixel size; they are used as the drawn width and height and to map
     * positions back to texture coordinates.
     */
    private float regionOriginX, regionOriginY;

    public RotatingSprite(TextureRegion region) {
        texture = region.getTexture();
        u = region.getU();
        v = region.getV();
        u2 = region.getU2();
        v2 = region.getV2();
        regionWidth = u2 - u;
        regionHeight = v2 - v;

        regionOriginX = region.getRegionWidth();
        regionOriginY = region.getRegionHeight();

        // Fills every vertex's color slot with white until drawRegion copies the batch color.
        setColor(Color.WHITE);
    }

    // Number of quads (4 vertices of 5 floats each) to draw
    private int cornerMode = 0;

    /**
     * With no rotation, 270 makes the line point straight down (cosine 0, sine −1), which sweeps
     * the full rectangle.
     */
    private float angle = 270;
    /**
     * Draw position from the last rebuild; putVertex and putVertexRaw read these fields, so they
     * are assigned before any vertex is written.
     */
    private float originX, originY;

    private void updateVertices(float originX, float originY, float rotationOriginX, float rotationOriginY, float rotation, float u, float v, float u2, float v2) {
        if (!dirty && this.originX == originX && this.originY == originY && this.rotation == rotation && regionOriginX == rotationOriginX && regionOriginY == rotationOriginY && this.u == u && this.v2 == v2 && this.u2 == u2 && this.v2 == v2) return;

        this.originX = originX;
        this.originY = originY;

        regionOriginX = rotationOriginX;
        regionOriginY = rotationOriginY;

        this.rotation = rotation;

        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;

        // Large sentinels stand in for an axis that the direction never reaches.
        float closestX = 100000000f;
        float closestY = 100000000f;

        // cornerX/Y is the far corner of the drawn rectangle and cornerHalfX/Y is its center.
        float cornerX = originX + rotationOriginX;
        float cornerY = originY + rotationOriginY;
        float cornerHalfX = originX + rotationOriginX * 0.5f;
        float cornerHalfY = originY + rotationOriginY * 0.5f;

        float cosine = com.badlogic.gdx.math.MathUtils.cosDeg(angle + rotation);
        float sine = com.badlogic.gdx.math.MathUtils.sinDeg(rotation + angle);

        // Distance from the center to the edge along the direction
        if (cosine != 0) closestX = Math.abs(rotationOriginX * 0.5f / cosine);
        if (sine != 0) closestY = Math.abs(rotationOriginY * 0.5f / sine);

        // bestShort is the distance to the first edge the line meets, and ratioX/Y is the offset
        // from the center to that point. Example: a 100×50 region at 45° gives closestX ≈ 70.7 and
        // closestY ≈ 35.4, so the point lies about (25, 25) from the center, on the top edge.
        float bestShort = Math.min(closestX, closestY);
        float ratioX = cosine * bestShort;
        float ratioY = sine * bestShort;

        // Always written: the middle of the bottom edge, where the sweep starts.
        putVertex(vertices, 5, cornerHalfX, originY);

        // Line pointing right, or straight up or down: the first quad covers the whole left half
        // and the sweep continues on the right.
        if (cosine >= 0) {

            // Draw top-left
            putVertex(vertices, 15, originX, cornerY);

            putVertex(vertices, 0, cornerHalfX, cornerY);

            // Draw bottom-left
            putVertex(vertices, 10, originX, originY);
            putVertex(vertices, 30, cornerHalfX, cornerHalfY);

            putVertex(vertices, 35, cornerHalfX, cornerY);

            // Line meets the right edge first: the second quad runs from the top middle over the
            // top-right corner to that point.
            if (closestX < closestY) {
                putVertex(vertices, 20, cornerX, cornerY);
                putVertex(vertices, 25, cornerX, cornerHalfY + ratioY);
                cornerMode = 2;
            } else {
                if (sine > 0) {
                    // Line meets the top edge right of center: the second quad is the wedge from
                    // the top middle to the hit point, with one vertex placed halfway along.
                    putVertex(vertices, 25, cornerHalfX + ratioX, cornerY);
                    putVertex(vertices, 20, cornerHalfX + ratioX * 0.5f, cornerY);
                    cornerMode = 2;
                } else {
                    // Line meets the bottom edge on the right, or points straight down: the second
                    // quad takes the right edge down to the bottom-right corner, and a third quad
                    // adds the bottom strip from that corner to the hit point.
                    putVertex(vertices, 20, cornerX, cornerY);
                    putVertex(vertices, 25, cornerX, originY);

                    putVertex(vertices, 55, cornerHalfX, cornerHalfY);

                    // Bottom-right corner
                    putVertex(vertices, 40, cornerX, originY);
                    putVertex(vertices, 50, cornerHalfX + ratioX, originY);
                    putVertex(vertices, 45, cornerHalfX + ratioX * 0.5f, originY);
                    cornerMode = 3;
                }
            }
        } else {
            // Line pointing left: the sweep ends inside the left half, so drawing starts from the
            // center and the bottom middle.
            putVertex(vertices, 0, cornerHalfX, cornerHalfY);

            // Three cases by first edge met: the left edge gives one quad up to the hit point, the
            // bottom edge gives one thin quad along the bottom, and the top edge gives the full
            // left half plus a top strip as two quads.
            if (closestX < closestY) {
                putVertex(vertices, 10, originX, originY);
                putVertex(vertices, 15, originX, cornerHalfY + ratioY);
                cornerMode = 1;
            } else {
                if (sine < 0) {
                    putVertex(vertices, 15, cornerHalfX + ratioX, originY);
                    putVertex(vertices, 10, cornerHalfX + ratioX * 0.5f, originY);
                    cornerMode = 1;
                } else {
                    // Draw top-left
                    putVertex(vertices, 15, originX, cornerY);

                    // Draw bottom-left
                    putVertex(vertices, 10, originX, originY);
                    putVertex(vertices, 25, cornerHalfX, cornerHalfY);

                    putVertex(vertices, 30, originX, cornerY);
                    putVertex(vertices, 35, cornerHalfX + ratioX * 0.5f, cornerY);

                    putVertex(vertices, 20, cornerHalfX + ratioX, cornerY);
                    cornerMode = 2;
                }
            }

        }

        // Cleared only after a full rebuild, so a setter that marks dirty forces a rebuild on the
        // next draw.
        dirty = false;
    }

    private void drawRegionAt(SpriteBatch batch, float x, float y, float rotation) {
        drawRegion(batch, x, y, regionOriginX, regionOriginY, rotation);
    }

    private void drawRegion(SpriteBatch batch, float x, float y, float rotationOriginX, float rotationOriginY, float rotation) {
        // A negative size becomes a flip of −1 plus the positive size.
        if (rotationOriginX < 0) {
            flipX = -1;
            rotationOriginX = -rotationOriginX;
        }

        if (rotationOriginY < 0) {
            flipY = -1;
            rotationOriginY = -rotationOriginY;
        }

        // Vertex colors follow the batch color on every draw, which overrides an earlier setColor.
        setColor(batch.getColor());
        updateVertices(x, y, rotationOriginX, rotationOriginY, rotation, u, v, u2, v2);
        // The count is in floats: cornerMode quads × 4 vertices × 5 floats, so 3 quads send 60.
        batch.draw(texture, vertices, 0, cornerMode * 5 * 4);
    }

    private final void putVertexRaw(float[] vertices, int i, float vertexX, float vertexY, float texU, float texV) {
        // Mirrors the point around origin plus offset when the flip is −1; with a flip of 1 the
        // position is unchanged.
        vertices[i] = originX + offsetX + (vertexX - originX - offsetX) * flipX;
        vertices[i + 1] = originY + offsetY + (vertexY - originY - offsetY) * flipY;
        // Skip color slot
        vertices[i + 3] = texU;
        vertices[i + 4] = texV;
    }

    private final void putVertex(float[] vertices, int i, float vertexX, float vertexY) {
        // Calculate fake u/v from x/y
        float pU = u + regionWidth * ((vertexX - originX)/regionOriginX);
        // v is inverted because y grows upward while region v grows downward, so the top edge maps
        // to v and the bottom edge to v2.
        float pV = v + regionHeight * (1.0f - (vertexY - originY)/regionOriginY);
        putVertexRaw(vertices, i, vertexX, vertexY, pU, pV);
    }

    @Override
    public float getRightWidth() { return padRight; }

    @Override
    public float getTopHeight() { return padTop; }

    @Override
    public float getBottomHeight() { return padBottom; }

    @Override
    public float getLeftWidth() { return padLeft; }

    @Override
    public void setRightWidth(float pad) { padRight = pad; }

    @Override
    public void setTopHeight(float pad) { padTop = pad; }

    @Override
    public void setBottomHeight(float pad) { padBottom = pad; }

    @Override
    public void setMinWidth(float minWidth) { this.minWidth = minWidth; }

    @Override
    public void setMinHeight(float minHeight) { this.minHeight = minHeight; }

    @Override
    public void setLeftWidth(float pad) { padLeft = pad; }

    @Override
    public float getMinWidth() { return minWidth; }

    @Override
    public float getMinHeight() { return minHeight; }

    /**
     * Pivot shift used for flips; changing it marks the vertices dirty.
     */
    private float offsetX, offsetY;

    public void setOffset (float offsetX, float offsetY) {
        if (this.offsetX == offsetX && this.offsetY == offsetY) return;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        dirty = true;
    }

    /**
     * Only moves the flip pivot; it does not change where the region is drawn.
     */
    public void setOrigin (float originX, float originY) {
        setOffset(originX, originY);
    }

    /** Sets the direction of the cut line in degrees, added to the rotation. */
    public void setAngle (float degrees) {
        if (angle == degrees) return;
        angle = degrees;
        dirty = true;
    }

    public void setColor (Color color) {
        setVertexColors(color.toFloatBits());
    }

    /** Draws at the specified position with the configured rotation; width and height are not used. */
    @Override
    public void draw (Batch batch, float x, float y, float width, float height) {
        // The batch must be a SpriteBatch, because the cast fails for any other Batch.
        drawRegionAt((SpriteBatch) batch, x, y, rotation);
    }

    /**
     * The values are used directly as flip multipliers, so anything other than ±1 also stretches
     * the shape around the pivot.
     */
    public void setScale (float scaleX, float scaleY) {
        if (flipX == scaleX && flipY == scaleY) return;
        flipX = scaleX;
        flipY = scaleY;
        dirty = true;
    }

    /** Sets the rotation in degrees. */
    public void setRotation (float degrees) {
        if (rotation == degrees) return;
        rotation = degrees;
        dirty = true;
    }

    public void setVertexColors (float packedColor) {
        // Starts at index 2, the color slot of the first vertex, and steps 5 floats per vertex
        // across all 12; no rebuild is needed because updateVertices never writes colors.
        for (int i = 2; i < 15 * 4; i += 5) {
            vertices[i] = packedColor;
        }
    }

}
