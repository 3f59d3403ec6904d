/*
 * Static helpers for screen code: a touch hit test against a sprite's bounding rectangle,
 * switching atlas textures to linear filtering, and building a bordered TrueType font from a
 * bundled file.
 */
package com.beltato.streetrunner.zbhelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ObjectSet;
import com.beltato.streetrunner.AssetsLoader;

public class Util {
    /**
     * Only x and y of the point are read, so the touch must already be in the sprite's coordinate
     * space.
     */
    public static boolean isInBound(Sprite s , Vector3 touchPoint){
        return s.getBoundingRectangle().contains(touchPoint.x, touchPoint.y);
    }

    /**
     * Changes the given atlas's textures in place and returns the same atlas, so it can wrap a
     * call inline.
     */
    public static TextureAtlas setFillter(TextureAtlas textureAtlas){
        ObjectSet<Texture> textures = textureAtlas.getTextures();

        for (Texture texture : textures) {
            texture.setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);
        }
        return textureAtlas;
    }

    /**
     * Applies the same linear filtering as setFillter to the atlas that AssetsLoader returns for
     * the path.
     */
    public static TextureAtlas getTextureAtlas(String path){
        TextureAtlas atlas = AssetsLoader.getTextureAtlas(path);
        ObjectSet<Texture> textures = atlas.getTextures();

        for (Texture texture : textures) {
            texture.setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);
        }
        return atlas;
    }

    /**
     * The font gets a 6-pixel border in the given color, while its fill tint is fixed below; the
     * caller owns the returned font and must dispose it.
     */
    public static BitmapFont loadBitmapFont(int size ,Color color){
        // font genrator
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/HoboStd.ttf"));

        // genrate font
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = size;
        parameter.borderColor = color;
        parameter.borderWidth = 6f;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;

        BitmapFont generateFont = generator.generateFont(parameter);
        // This tint applies when text is drawn, separate from the border color set on the
        // parameter.
        generateFont.setColor(Color.valueOf("569201"));

        // The generator is freed once the font exists; the generated font stays usable.
        generator.dispose();

        return generateFont;
    }
}
