/*
 * Reveals the tile named by the tool's name in step with the current task's progress. The
 * constructor copies the tile's region out of the tiles.png pixmap into its own pixmap. It sets up
 * a blank pixmap and texture of the same size, shown at 4× with nearest filtering. It builds a
 * palette of the tile's non-transparent colours, brightest first. act() then paints pixels in
 * passes, one palette colour per pass. A pixel whose own colour sits at palette index k is painted
 * in passes 0 to k, so it ends on its true colour. With the palette white, gray, black, a black
 * pixel goes white, then gray, then black, while a white pixel is painted only once.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay.tools.NamedTool;

public class PixelTileEffect extends Effect{
    private Texture revealTexture;
    private Pixmap sourcePixmap;
    private Pixmap revealPixmap;
    private Image image;
    private float progress;
    private NamedTool config;
    private Array<Color> colors;
    private IntArray palette;
    private int revealedCount = 0;


    public PixelTileEffect(float width, float height, NamedTool config) {
        super(width, height);

        this.config = config;

        TextureRegion region = GameState.assets.findRegion("atlases/tiles.atlas", config.getName());
        Pixmap texture = GameState.assets.get("atlases/tiles.png", Pixmap.class);

        sourcePixmap = new Pixmap(region.getRegionWidth(), region.getRegionHeight(), Pixmap.Format.RGBA8888);
        sourcePixmap.drawPixmap(
            texture,
            0, 0,
            region.getRegionX(), region.getRegionY(),
            region.getRegionWidth(), region.getRegionHeight()
        );

        revealPixmap = new Pixmap(
                sourcePixmap.getWidth(),
                sourcePixmap.getHeight(),
                sourcePixmap.getFormat()
        );

        // The texture starts from the blank pixmap, so nothing is visible before the first step.
        revealTexture = new Texture(revealPixmap);
        revealTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        image = new Image(revealTexture);
        // Nearest filtering keeps the pixels sharp at 4× scale.
        image.setScale(4f);
        image.setOrigin(Align.center);
        image.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        addActor(image);

        colors = new Array<>();
        this.palette = new IntArray();
        IntArray uniqueColors = new IntArray();

        // Collects every distinct pixel value by exact int match, including transparent ones,
        // which are dropped below.
        for(int x = 0; x < sourcePixmap.getWidth(); x++) {
            for(int y = 0; y < sourcePixmap.getHeight(); y++) {
                int pixel = sourcePixmap.getPixel(x, y);
                if(!uniqueColors.contains(pixel)) {
                    uniqueColors.add(pixel);
                }
            }
        }

        for(int i = 0; i < uniqueColors.size; i++) {
            Color color = new Color(uniqueColors.get(i));
            // Colours with zero alpha are left out, so fully transparent pixels stay blank.
            if(color.a > 0) colors.add(color);
        }

        colors.sort(new BrightnessComparator(this));

        for(Color color : colors) {
            // The palette keeps the same brightest-first order as colors, so palette index and
            // pass number line up.
            palette.add(Color.rgba8888(color));
        }
    }


    public void setTint(Color color) {
        this.image.setColor(color);
    }
    

    @Override
    public void act(float delta) {
        super.act(delta);

        float target = GameState.game.getCurrentTask().getProgressFraction();
        this.progress = MathUtils.lerp(progress, target, 1f / 3f);

        int totalPixels = revealPixmap.getWidth() * revealPixmap.getHeight();
        // Total work is pixels × colours. With 16×16 pixels and 4 colours at progress 0.5,
        // ceil(0.5 × 256) × 4 = 512 steps, which covers passes 0 and 1.
        int targetStep = MathUtils.ceil(progress*totalPixels) * colors.size;
        boolean changed = false;

        for(int i = revealedCount; i < targetStep; i++) {
            // Pass number: each pass walks every pixel once, row by row.
            int colorIndex = i / totalPixels;
            int pixelIndex = i % totalPixels;
            int x = pixelIndex % revealPixmap.getWidth();
            int y = pixelIndex / revealPixmap.getWidth();

            int sourcePixel = sourcePixmap.getPixel(x, y);
            // In RGBA8888, the low byte is alpha, so transparent pixels are skipped.
            if((sourcePixel & 0x000000ff)/255f > 0) {
                // A value missing from the palette gives indexOf -1, which becomes 0, so that
                // pixel is never painted.
                int paletteColor = palette.indexOf(sourcePixel) + 1;
                if(paletteColor > colorIndex) {
                    revealPixmap.drawPixel(x, y, palette.get(colorIndex));
                }
            }

            changed = true;
        }

        if(changed) {
            // Only moves forward: if progress falls, targetStep is lower, the loop does not run
            // and nothing is undone.
            revealedCount = targetStep;
            // The whole reveal pixmap is uploaded to the texture, and only on frames where steps
            // were taken.
            revealTexture.draw(revealPixmap, 0, 0);
        }
    }


    /**
     * Frees the two pixmaps and the texture made in the constructor. The tiles.png pixmap from
     * assets is not disposed here.
     */
    @Override
    public void dispose() {
        super.dispose();
        this.sourcePixmap.dispose();
        this.revealPixmap.dispose();
        this.revealTexture.dispose();
    }


    @Override
    public boolean isFinished() {
        return 1f - this.progress < 0.001f;
    }
}
