/*
 * Builds a grid of tile images from the layout's integer grid and reveals them one by one as the
 * hub timer's progress fraction rises. The constructor turns each nonzero cell into a hidden,
 * rotated Image centred on the effect and records it in tiles in row-major order. act eases
 * displayedProgress toward the timer fraction and grows tiles in that order, flashing a white
 * overlay as each tile reaches full size. isFinished reports completion once the eased progress
 * has reached 1.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.BlendImage;
import com.evtaren.workidleclicker.gameplay.tools.Dialogue;
import com.evtaren.workidleclicker.gameplay.tools.Tool;
import com.badlogic.gdx.utils.Align;

public class TileMapView extends Effect {
    private Tool layout;
    /**
     * Starting angle in degrees for a tile at scale 0; act eases it to 0 as the tile grows.
     */
    private float tileRotation = -90;
    /**
     * A tile's scale must cross this value upward within one frame to trigger its flash, so the
     * flash fires on the frame the tile completes rather than on every frame it stays full.
     */
    private float scaleThreshold = 0.995f;
    /**
     * Eased copy of the timer fraction, from 0 to 1, that drives the reveal.
     */
    private float displayedProgress;
    /**
     * Holds only the nonzero cells, in row-major order; this order is the reveal order.
     */
    private com.badlogic.gdx.utils.Array<Image> tiles;
    private int[][] grid;

    public TileMapView(float width, float height, Dialogue layout) {
        super(width, height);
        this.layout = layout;
        tiles = new com.badlogic.gdx.utils.Array<Image>();

        // Rows are indexed first: grid[j][i] is row j, column i. Cell values 1 to 5 pick one of
        // the five regions below, and 0 leaves the cell empty.
        grid = layout.getGrid();

        TextureRegion whiteRegion = GameState.gameAssets.findAtlasRegion("atlases/tiles.atlas", layout.getTitle());
        TextureRegion blueRegion = GameState.gameAssets.findAtlasRegion("atlases/tiles.atlas", layout.getSubtitle());
        TextureRegion redRegion = GameState.gameAssets.findAtlasRegion("atlases/tiles.atlas", layout.getFooter());
        TextureRegion greenRegion = GameState.gameAssets.findAtlasRegion("atlases/tiles.atlas", layout.getCaption());
        TextureRegion yellowRegion = GameState.gameAssets.findAtlasRegion("atlases/tiles.atlas", layout.getNote());


        // Every cell's slot is sized from the first region alone.
        float tileWidth = whiteRegion.getRegionWidth();
        float tileHeight = whiteRegion.getRegionHeight();

        float xOffset = 2;
        float yOffset = 2;

        // The width is taken from the first row, so grid needs at least one row. Example: 3 rows
        // of 64-high tiles give gridHeight = 3 * 66 = 198.
        float gridHeight = grid.length * (tileHeight + yOffset);
        float gridWidth = grid[0].length * (tileWidth + xOffset);


        for(int j=0; j < grid.length; j++) {
            for (int i = 0; i < grid[j].length; i++) {
                int value = grid[j][i];

                TextureRegion region = null;

                switch(value) {
                    case 1: {
                        region = whiteRegion;

                        break;
                    }
                    case 2: {
                        region = blueRegion;
                        break;
                    }
                    case 3: {
                        region = redRegion;
                        break;
                    }
                    case 4: {
                        region = greenRegion;
                        break;
                    }
                    case 5: {
                        region = yellowRegion;
                        break;
                    }
                }

                if(value != 0) {
                    Image image = new Image(region);
                    image.setOrigin(Align.center);

                    // Tiles start invisible at scale 0 and turned by tileRotation; act grows them.
                    image.setScale(0, 0);
                    // Placed by the top-left corner, row j is placed downward from the top of the
                    // centred grid.
                    image.setPosition(getWidth() / 2 - gridWidth/2 + (i * (tileWidth + xOffset)), getHeight() - (getHeight()/2 - gridHeight/2) - (j * (tileHeight + yOffset)), Align.topLeft);
                    image.setRotation(tileRotation);

                    addActor(image);
                    tiles.add(image);
                }
            }
        }
    }

    private void spawnEffect(Image image) {
        BlendImage blendImage = new BlendImage(GameState.gameAssets.getWhiteRegion());
        blendImage.setAdditiveBlending();

        // The overlay is sized from the tile's preferred size and placed at its bottom-left, so it
        // ignores the tile's current scale and rotation.
        blendImage.setSize(image.getPrefWidth(), image.getPrefHeight());
        blendImage.setPosition(image.getX(), image.getY());
        blendImage.getColor().a = 0;

        // Quick flash: up to 0.8 alpha in 0.03 s, hold for 0.05 s, fade out in 0.15 s, then the
        // overlay removes itself so overlays do not pile up.
        blendImage.addAction(
                Actions.sequence(
                        Actions.alpha(
                                0.8f, 0.03f, Interpolation.sineIn
                        ),
                        Actions.delay(0.05f),
                        Actions.fadeOut(0.15f, Interpolation.sineOut),
                        Actions.removeActor()
                )
        );

        addActor(blendImage);
    }


    /**
     * Replaces RGB on every tile but keeps each tile's own alpha.
     */
    public void tint(Color tint) {
        for(Image image : tiles) {
            image.setColor(tint.r, tint.g, tint.b, image.getColor().a);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        float skip = GameState.hub.getTimer().getProgressFraction();
        // Moves a third of the remaining gap each frame, so the value approaches the timer
        // fraction without reaching it exactly.
        displayedProgress = MathUtils.lerp(displayedProgress, skip, 1/3f); // component goes from 0 to 1

        // Example: 10 tiles at displayedProgress 0.34 give 3.4, so tiles 0 to 2 are full and tile
        // 3 is at scale 0.4.
        float tileIndex = displayedProgress * tiles.size;

        for(int i=0; i < MathUtils.ceil(tileIndex); i++) {
            float oldScale = tiles.get(i).getScaleX();

            // Tiles wholly below tileIndex snap to full scale with no rotation.
            if(i + 1 < tileIndex) {
                tiles.get(i).setScale(1, 1);
                tiles.get(i).setRotation(0);
            } else {
                // Only the last touched tile, i = ceil(tileIndex) - 1, reaches this line, and its
                // fractional part becomes the scale, e.g. 3.4 % 3 = 0.4. Below 1 the index itself
                // is used, because i is then 0 and % 0 would give NaN. When tileIndex is a whole
                // number such as 3, i is 2 and 3 % 2 gives scale 1.
                float scale = tileIndex < 1 ? tileIndex : (tileIndex % i);
                tiles.get(i).setScale(scale, scale);
                // Rotation eases with sine-out from tileRotation to 0 as the scale goes from 0 to
                // 1.
                tiles.get(i).setRotation(MathUtils.lerp(
                        tileRotation,
                        0,
                        Tweens.Easings.sineOut.apply(scale)

                ));
            }

            // Compares the scale before and after this frame to detect the threshold crossing.
            float newScale = tiles.get(i).getScaleX();
            if(oldScale < scaleThreshold && newScale >= scaleThreshold)
                spawnEffect(tiles.get(i));

        }
    }


    @Override
    public boolean isFinished() {
        // The lerp only approaches its target, so a tiny tolerance lets this become true.
        return 1 - displayedProgress < 0.000001f;
    }
}
