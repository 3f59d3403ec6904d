/*
 * Provides two groups of static helpers. The first recognises contacts between pairs of UserData
 * ids, in either order. The second draws a sprite over a Box2D body by turning world units into
 * pixels: multiply by 100, then shift by (400, 240), so world (0, 0) lands at pixel (400, 240).
 * Body size is read from vertex 0 of the first fixture's polygon, which gives the half-extents of
 * a box centred on the body.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class CollisionUtil {

    public static boolean isCollideWithPlatForm(UserData userDataA,
	    UserData userDataB) {
	// The || makes the check symmetric, because Box2D gives no order for the two fixtures of a
	// contact.
	boolean result = userDataA.id == 10 && userDataB.id == 11
		|| userDataA.id == 11 && userDataB.id == 10;
	return result;
    }

    public static boolean isCollideWithGround(UserData userDataA,
	    UserData userDataB) {
	return userDataA.id == 12 && userDataB.id == 11
		|| userDataA.id == 11 && userDataB.id == 12;
    }

    public static boolean isPlatformWithChanger(UserData userDataA,
	    UserData userDataB) {
	return userDataA.id == 10 && userDataB.id == 156
		|| userDataA.id == 156 && userDataB.id == 10;

    }

    public static boolean isCollideWithCoin(UserData userDataA,
	    UserData userDataB) {

	// 13 matches the id Coins gives every coin body.
	return userDataA.id == 13 && userDataB.id == 11
		|| userDataA.id == 11 && userDataB.id == 13;
    }

    public static void drawSpriteForBody(Body body, Sprite sprite,
	    SpriteBatch spriteBatch) {
	Fixture fixture = body.getFixtureList().get(0);
	// The cast throws ClassCastException if the first fixture is not a polygon, for example on a
	// coin's CircleShape body.
	PolygonShape shape = (PolygonShape) fixture.getShape();
	Vector2 vertex = new Vector2();
	shape.getVertex(0, vertex);
	float width = Math.abs(vertex.x * 2 * 100);
	float heigth = Math.abs(vertex.y * 2 * 100);
	Vector2 offset = new Vector2(width / 2, heigth / 2);
	// For a body at (1, 0.5) with half-extents (0.5, 0.25), width is 100, height is 50 and
	// position is (50, 25). The sprite's bounds then start at (450, 265).
	Vector2 position = body.getPosition().cpy().scl(100).sub(offset);

	float degrees = body.getAngle() * MathUtils.radiansToDegrees;
	// Rotation is about the sprite's centre, which matches a body that turns about its own centre.
	sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
	sprite.setRotation(degrees);
	sprite.setBounds(position.x + 400, 240f + position.y, width,
		heigth + 4);
	sprite.draw(spriteBatch);
    }

    public static void drawSpriteForBody(Body body, TextureRegion sprite,
	    SpriteBatch spriteBatch) {
	// The region is drawn at its natural pixel size. The offset only places its lower-left corner,
	// so a region whose size differs from the body's will not be centred.
	Vector2 position = body.getPosition().cpy().scl(100)
		.sub(getOffset(body));

	float degrees = body.getAngle() * MathUtils.radiansToDegrees;
	spriteBatch.draw(sprite, position.x + 400, 240f + position.y);
    }

    private static Vector2 getOffset(Body body) {
	Vector2 v = getDimention(body);
	// scl changes v in place, which is harmless because getDimention returns a new vector.
	v = v.scl(0.5f);
	return v;
    }

    public static Vector2 getDimention(Body body) {
	Fixture fixture = body.getFixtureList().get(0);
	PolygonShape shape = (PolygonShape) fixture.getShape();
	Vector2 vertex = new Vector2();
	shape.getVertex(0, vertex);
	float width = Math.abs(vertex.x * 2 * 100);
	float heigth = Math.abs(vertex.y * 2 * 100);
	return new Vector2(width, heigth);
    }
}
