/*
 * Builds and steps the Box2D world for a run: four static boundary boxes, six static platforms
 * moved along an ellipse, coins managed through Coins, and dynamic character bodies made on
 * request. It also serves as the world's contact listener. Using CollisionUtil, it turns
 * character-platform contacts into landings, ground contacts into game over, and coin contacts
 * into score, sound and queued removal. Queued bodies are destroyed only after world.step returns,
 * because Box2D does not allow destroying bodies inside a contact callback. Each platform's angle
 * lives in its UserData and is lowered every step.
 */
package com.beltato.streetrunner.playscreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.beltato.streetrunner.AssetsLoader;
import com.beltato.streetrunner.Coins;
import com.beltato.streetrunner.CollisionUtil;
import com.beltato.streetrunner.GameModel;
import com.beltato.streetrunner.Settings;
import com.beltato.streetrunner.UserData;
import com.beltato.streetrunner.constants.Constants;

import java.util.ArrayList;

public class PhysicsModel implements ContactListener {

    private World world;
    private ArrayList<Body> platforms;
    private Coins coins2;
    private ArrayList<Body> removeBodies;

    private Sound audioCoin;
    private GameModel gameModel;
    private TextureAtlas playAtlas;

    public PhysicsModel(GameModel gameModel, TextureAtlas atlas) {
        this.gameModel = gameModel;
        playAtlas = atlas;
        // Gravity is 10 units downward; true lets resting bodies sleep.
        world = new World(new Vector2(0, -10), true);
        world.setContactListener(this);
        // An 8 by 4.8 unit frame centred on the origin.
        createBoundry(8f, 4.8f);
        createPlatForms();
        removeBodies = new ArrayList<Body>();
        coins2 = new Coins(world, this);
        audioCoin = AssetsLoader.getSound("data/audio/coin.mp3");
    }

    public GameModel getGameModel() {
        return gameModel;
    }

    private void createPlatForms() {
        platforms = new ArrayList<Body>();

        // Platforms start at -15 degrees and sit 60 degrees apart, so six of them cover the whole
        // circle.
        int angle = -15;

        int index = 1;
        for (int i = 0; i < 6; i++) {
            // The semi-axes are 8.5 and 3.8. For example, angle -15 gives x≈8.5*0.966≈8.21 and
            // y≈3.8*-0.259≈-0.98.
            float x = (index + Constants.A) * (float) Math.cos(Math.toRadians(angle));
            float y = (index + Constants.B) * (float) Math.sin(Math.toRadians(angle));
            // setAsBox takes half-extents, so each platform starts as a 4.2 by 6.2 unit box.
            platforms.add(createBodyBoXP(x, y, 2.1f, 3.1f, angle));
            angle -= 60;
        }

        System.out.println(platforms.size());
    }

    private void createBoundry(float w, float h) {
        // Floor, left and right walls share GROUND_ID, and the top uses id 15. The floor sits 0.22
        // below the frame's lower edge and the left wall 0.2 outside it.
        createBodyBoX(0, -h / 2 - 0.22f, w / 2, 0.1f, Constants.GROUND_ID);

        // Top.
        createBodyBoX(0, h / 2, w / 2, 0.1f, 15);

        // LEFT.
        createBodyBoX(-w / 2 - 0.2f, 0, 0.1f, h / 2, Constants.GROUND_ID);

        // Right
        createBodyBoX(w / 2, 0, 0.1f, h / 2, Constants.GROUND_ID);
    }

    private Body createBodyBoXP(float x, float y, float width, float height, float angle) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(x, y);
        // Box2D wants radians; the degree value is also stored in UserData.angle, where step reads
        // and lowers it.
        bodyDef.angle = (float) Math.toRadians(angle);

        FixtureDef fixtureDef = new FixtureDef();

        PolygonShape polygon = new PolygonShape();
        polygon.setAsBox(width, height);

        fixtureDef.shape = polygon;
        Body createBody = world.createBody(bodyDef);
        createBody.createFixture(fixtureDef);
        // The fixture keeps its own copy of the shape, so this PolygonShape can be disposed at
        // once.
        polygon.dispose();
        UserData userData = new UserData(Constants.PLATFORM_ID);
        userData.setSprite(playAtlas.createSprite("wall"));
        userData.angle = angle;
        createBody.setUserData(userData);

        return createBody;
    }

    private Body createBodyBoX(float x, float y, float width, float height, int platformId) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(x, y);

        FixtureDef fixtureDef = new FixtureDef();

        PolygonShape polygon = new PolygonShape();
        polygon.setAsBox(width, height);

        fixtureDef.shape = polygon;
        Body createBody = world.createBody(bodyDef);
        createBody.createFixture(fixtureDef);
        polygon.dispose();
        createBody.setUserData(new UserData(platformId));
        return createBody;
    }

    public World getWorld() {
        return world;
    }

    public void step(float delta, SpriteBatch batch) {

        world.step(1f / 60f, 6, 3);

        for (int i = 0; i < platforms.size(); i++) {
            Body body = platforms.get(i);

            Fixture fixture = body.getFixtureList().get(0);
            PolygonShape shape = (PolygonShape) fixture.getShape();
            UserData userData = (UserData) body.getUserData();
            Vector2 position = body.getPosition();
            float x = position.x;
            float y = position.y;

            // The condition reduces to x < -3 and 0 < y < 2. On entering that band, a platform's
            // box is resized once to the model's platform size; isRezie is cleared on leaving, so
            // the next entry resizes again.
            if (x < -3 && y < 2 && x < -3 && y > 0) {
                if (!userData.isRezie) {
                    // This edits the fixture's own shape, so the collision height changes while
                    // the half-width stays 2.1.
                    shape.setAsBox(2.1f, gameModel.getPlaformSize());
                    userData.isRezie = true;
                }
            } else {
                userData.isRezie = false;
            }

            int index = 1;
            int index2 = 1;

            float angle = userData.angle;

            // Static bodies move only through setTransform, so each step recomputes the position
            // from the stored angle on the same ellipse used at creation.
            x = (index + Constants.A) * (float) Math.cos(Math.toRadians(angle));
            y = (index2 + Constants.B) * (float) Math.sin(Math.toRadians(angle));


            body.setTransform(x, y, (float) Math.toRadians(angle));

            // Lowered after placement, so this step's change shows on the next step.
            userData.angle -= gameModel.getPlatFormSpeed();
        }
        coins2.update(gameModel.getCoinSpeed());


        // Destroyed only here, after world.step, because beginContact runs inside the step and
        // cannot destroy bodies itself.
        for (Body body : removeBodies) {
            world.destroyBody(body);
        }
        removeBodies.clear();
    }

    /**
     * The dynamic character is a 0.6 by 1.12 unit box centred at the origin.
     */
    public Body createCharacter() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(0f, 0);

        FixtureDef fixtureDef = new FixtureDef();

        PolygonShape polygon = new PolygonShape();
        float width = 0.3f;
        float height = 0.56f;
        polygon.setAsBox(width, height);

        fixtureDef.shape = polygon;
        Body chracter = world.createBody(bodyDef);
        chracter.setUserData(new UserData(Constants.CHARACTER_ID));
        chracter.createFixture(fixtureDef);
        polygon.dispose();
        return chracter;
    }

    public Body createCharacterNew() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Same body as createCharacter, but it starts 0.6 units lower.
        bodyDef.position.set(0f, -0.6f);

        FixtureDef fixtureDef = new FixtureDef();

        PolygonShape polygon = new PolygonShape();
        float width = 0.3f;
        float height = 0.56f;
        polygon.setAsBox(width, height);

        fixtureDef.shape = polygon;
        Body chracter = world.createBody(bodyDef);
        chracter.setUserData(new UserData(Constants.CHARACTER_ID));
        chracter.createFixture(fixtureDef);
        polygon.dispose();
        return chracter;
    }

    @Override
    public void beginContact(Contact contact) {
        Body bodyA = contact.getFixtureA().getBody();
        Body bodyB = contact.getFixtureB().getBody();
        final UserData userDataA = (UserData) bodyA.getUserData();
        final UserData userDataB = (UserData) bodyB.getUserData();

        // A contact with a body that has no UserData is ignored.
        if (userDataA == null || userDataB == null) {
            return;
        }

        if (CollisionUtil.isCollideWithPlatForm(userDataA, userDataB)) {
            // A platform landing resets the jump count and clears isFly on whichever body carries
            // the character id.
            gameModel.jumpCount = 0;
            if (userDataA.id == Constants.CHARACTER_ID) {
                userDataA.isFly = false;
            } else {
                userDataB.isFly = false;
            }


        } else if (CollisionUtil.isCollideWithGround(userDataA, userDataB)) {
            // Ground contact opens the game-over dialog, saves the rotation angle and stores the
            // collected coins.
            gameModel.getPlayScreen().openGameOverDialog();
            gameModel.prevRoationAngle = gameModel.rotateAngle;
            gameModel.saveCoin();
        } else if (CollisionUtil.isPlatformWithChanger(userDataA, userDataB)) {
            // A platform touching a changer needs no handling.

        } else if (CollisionUtil.isCollideWithCoin(userDataA, userDataB)) {

            if (Settings.isSoundOn) {
                // Stopping first restarts the clip, so quickly collected coins each sound from the
                // beginning.
                audioCoin.stop();
                audioCoin.play();
            }
            gameModel.updateCoin();

            // Only the coin body is queued; step destroys it once the world step has finished.
            if (userDataA.id == Constants.COIN_ID) {
                addBodyForRemove(bodyA);
            } else {
                addBodyForRemove(bodyB);
            }
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    public void addBodyForRemove(Body body) {
        removeBodies.add(body);
    }

    public void destroy() {
        // Copies the body list first, then destroys each body before disposing the world.
        Array<Body> bodies = new Array<Body>();
        world.getBodies(bodies);

        for (int i = 0; i < bodies.size; i++) {
            (world).destroyBody(bodies.get(i));
        }
        world.dispose();
    }

    public ArrayList<Body> getPlatforms() {
        return platforms;
    }

    public void drawPlatForms(SpriteBatch batch, boolean isUpdate) {
        for (int i = 0; i < platforms.size(); i++) {
            Body body = platforms.get(i);
            UserData userData = (UserData) body.getUserData();

            if (userData != null) {
                // Only platform-tagged bodies are drawn, through the helper that places the sprite
                // on the body.
                if (userData.id == Constants.PLATFORM_ID) {
                    CollisionUtil.drawSpriteForBody(body, userData.getSprite(), batch);
                }
            }
        }
    }
}
