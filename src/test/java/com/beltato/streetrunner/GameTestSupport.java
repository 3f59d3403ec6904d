/*
 * Starts one headless libGDX application in the static initializer. It then replaces its GL,
 * graphics, input and audio with mocks, so screens can be built and rendered without a window or
 * sound device. Tests create a new ZBGame with a spied DesktopGeneralInterface, step it one frame
 * at a time, and act on it by tapping world points, sprites or scene2d buttons found by atlas
 * region name. Private fields of screens are read through reflection. game and services are shared
 * static state that each startAtMenu call replaces, so every helper acts on the most recently
 * started game.
 */
package com.beltato.streetrunner;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.beltato.streetrunner.desktop.DesktopGeneralInterface;
import com.beltato.streetrunner.playscreen.PlayScreen;
import com.beltato.streetrunner.screens.MainScreen;
import com.beltato.streetrunner.zombiebird.ZBGame;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

/**
 * Starts libGDX headless once per test JVM, with a GL that reports shaders as compiled, an input
 * that keeps its processor, and audio that hands out mocks; then starts ZBGame with the stand-in
 * the way the desktop launcher does, and drives it like a player.
 */
public class GameTestSupport {

    public static ZBGame game;
    public static DesktopGeneralInterface services;

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative render interval stops the headless loop from rendering on its own, so a frame
        // happens only when a test calls game.render.
        config.renderInterval = -1;
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // Mockito makes every GL call return 0 or do nothing. Shader and program creation return
        // handle 1, and the compile and link queries write 1 into the status buffer, so shader
        // setup in SpriteBatch and ShapeRenderer sees success.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        // These are assigned after the headless application is created, so they replace what the
        // backend installed.
        Gdx.gl = Gdx.gl20 = gl;
        // A fixed 800x480 size and a delta of 1/60 s make each frame one sixtieth of a second of
        // game time. Example: the one-second transition takes 60 frames.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 800;
            }

            @Override
            public int getHeight() {
                return 480;
            }

            @Override
            public float getDeltaTime() {
                return 1 / 60f;
            }
        };
        Gdx.input = new MockInput() {
            // Keeps the last processor set, so tests can read it back to find the stage or screen
            // that receives touches.
            private InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        Audio audio = mock(Audio.class);
        // Each newMusic or newSound call gets its own mock, so a test can verify calls such as
        // play on one Music.
        when(audio.newMusic(any())).thenAnswer(invocation -> mock(Music.class));
        when(audio.newSound(any())).thenAnswer(invocation -> mock(Sound.class));
        Gdx.audio = audio;
    }

    /** A new game from an empty preferences store, rendered until the menu is shown. */
    public static MainScreen startAtMenu() {
        // The preferences are emptied and isPlayed is reset before the game is created, so every
        // start sees no stored values.
        emptyPreferences();
        Settings.isPlayed = false;
        // The spy keeps the real methods, including the share result, while letting tests verify
        // calls and call setShareSucceeds.
        services = spy(new DesktopGeneralInterface());
        game = new ZBGame();
        game.setGeneralListener(services);
        game.create();
        // Allows up to 2000 frames for asset loading and the transition into the menu.
        renderUntil(() -> game.getScreen() instanceof MainScreen, 2000);
        return (MainScreen) game.getScreen();
    }

    public static void emptyPreferences() {
        Settings.prefs.clear();
        Settings.prefs.flush();
    }

    /** A new game from the start through "tap to start" and "tap to run". */
    public static PlayScreen startRun() {
        startAtMenu();
        return enterRun();
    }

    /** From the menu that is shown through "tap to start" and "tap to run". */
    public static PlayScreen enterRun() {
        // Reads the menu's private sprite by name through reflection; after the tap the game's
        // screen is expected to be a PlayScreen.
        tapSprite((Sprite) get(game.getScreen(), "tapTPostart"));
        PlayScreen playScreen = (PlayScreen) game.getScreen();
        // Waits 150 frames, 2.5 s of game time, before tapping tap to run.
        render(150);
        tapSprite(Assets.tapToRun);
        return playScreen;
    }

    public static GameModel model(PlayScreen playScreen) {
        return (GameModel) get(playScreen, "gameModel");
    }

    public static Body runner(PlayScreen playScreen) {
        return (Body) get(playScreen, "character");
    }

    /** Puts the runner on the ground, which ends the run or takes a life. */
    public static void dropOnGround(PlayScreen playScreen) {
        // Sets the runner at y -1.97 moving down at 5 units a second; renderUntil then allows only
        // 10 frames for the run to stop.
        runner(playScreen).setTransform(0, -1.97f, 0);
        runner(playScreen).setLinearVelocity(0, -5);
        renderUntil(() -> !model(playScreen).isGameRunning(), 10);
    }

    public static void render(int frames) {
        for (int i = 0; i < frames; i++) {
            game.render();
        }
    }

    public static void renderUntil(java.util.function.BooleanSupplier done, int maxFrames) {
        // The condition is checked before each frame, so nothing is rendered if it already holds;
        // the method throws if the condition is still false after maxFrames frames.
        for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
            game.render();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not reached in " + maxFrames + " frames");
        }
    }

    /** A touch at a point of the 800x480 world, given to whichever processor is set. */
    public static void tap(float x, float y) {
        int screenX = (int) x;
        // Screen y runs downward, so world y is flipped against the 480 height while x is used as
        // it is. Example: world (400, 100) becomes screen (400, 380).
        int screenY = (int) (480 - y);
        // A down and an up at the same point make one tap, with pointer 0 and button 0.
        Gdx.input.getInputProcessor().touchDown(screenX, screenY, 0, 0);
        Gdx.input.getInputProcessor().touchUp(screenX, screenY, 0, 0);
    }

    public static void tapSprite(Sprite sprite) {
        Rectangle r = sprite.getBoundingRectangle();
        tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** Taps the ImageButton drawn with the given atlas region, on the stage that has the input. */
    public static void tapButton(String region) {
        Stage stage = (Stage) Gdx.input.getInputProcessor();
        // Drawing first lays out the tables, so the button has its final size and position before
        // its centre is taken.
        stage.draw();
        ImageButton button = findButton(stage.getRoot(), region);
        if (button == null) {
            throw new AssertionError("no button " + region);
        }
        Vector2 centre = button.localToStageCoordinates(
                new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    private static ImageButton findButton(Group group, String region) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof ImageButton) {
                // Buttons are matched by the name of the atlas region in their up drawable, so
                // every ImageButton passed over must use an AtlasRegion there for these casts to
                // hold.
                TextureRegionDrawable up = (TextureRegionDrawable) ((ImageButton) actor).getStyle().up;
                if (((TextureAtlas.AtlasRegion) up.getRegion()).name.equals(region)) {
                    return (ImageButton) actor;
                }
            }
            // Groups are searched depth first in child order, and the first match is returned.
            if (actor instanceof Group) {
                ImageButton found = findButton((Group) actor, region);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of every label on the stage, in tree order. */
    public static Array<String> labels(Group group) {
        Array<String> texts = new Array<String>();
        // Labels keep their order among their siblings, and nested groups are flattened in place,
        // so the result is in depth-first order.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label) {
                texts.add(((Label) actor).getText().toString());
            } else if (actor instanceof Group) {
                texts.addAll(labels((Group) actor));
            }
        }
        return texts;
    }

    public static Object get(Object target, String name) {
        // Walks up the class chain so fields declared in a superclass are found too; it throws
        // IllegalArgumentException when no class declares the name.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
