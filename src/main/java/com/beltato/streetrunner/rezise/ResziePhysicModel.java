/*
 * Runs a one-body Box2D scene: a weightless box is pinned at the origin, grown a little on each
 * step, and drawn as a sprite sized from its shape. The constructor builds the world, registers
 * itself for contacts and creates the box, so step and draw can be called straight after it. The
 * field x carries the box's half-extent in metres from one call to the next.
 */
package com.beltato.streetrunner.rezise;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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
import com.beltato.streetrunner.UserData;

public class ResziePhysicModel implements ContactListener {

    private Body changer;
    private World world;
    float x=0.1f;
    public ResziePhysicModel(){

        this.world = new World(new Vector2(0, -10), true);
        world.setContactListener(this);
        createChanger();
    }
    public Body createChanger(){
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(-4,0);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.1f,0.1f);
        fixtureDef.shape = shape;

        changer = world.createBody(bodyDef);
        changer.setGravityScale(0);
        changer.setUserData(new UserData(156));
        changer.createFixture(fixtureDef);
        // createFixture copies the shape into the Box2D body, so the local shape can be freed
        // here.
        shape.dispose();
        return changer;
    }

    public void step(float deltaTime, SpriteBatch batch){

        // Puts the body back at the origin with no rotation on every step, so it never drifts; the
        // first step moves it from its start at (-4, 0).
        changer.setTransform(-0, 0, 0);
        Array<Fixture> fixtureList = changer.getFixtureList();
        if (fixtureList!=null&&fixtureList.size>0) {
            Fixture fixture = fixtureList.get(0);
            PolygonShape shape= (PolygonShape) fixture.getShape();
            // Resizes the existing fixture's shape in place rather than adding a fixture. Growth
            // stops once x is no longer below 2.0, after roughly 95 steps, which gives a box about
            // 4 m wide.
            shape.setAsBox(x,x);
            if (x<2.0f) {
                x+=0.02f;
            }
        }


        world.step(1.0f/60.0f,6,2);

    }
    private void addNewFixture(Body body){
        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(x,x);
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef);
        x+=0.02f;

    }
    @Override
    public void beginContact(Contact contact) {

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

    public World getWorld() {
        return world;
    }
    public void draw(SpriteBatch batch, Sprite bg) {
        Vector2 position = changer.getPosition();
        Fixture fixture = changer.getFixtureList().get(0);
        PolygonShape shape= (PolygonShape) fixture.getShape();
        Vector2 vertex= new Vector2();
        shape.getVertex(0,vertex);

        // setAsBox puts vertex 0 at (-half, -half), so -2 times it is the full size, and 100
        // scales it to pixels. With x = 0.1 the sprite is 20 by 20, and with the body at the
        // origin its left edge sits at 390.
        float width = vertex.x * -2 * 100;
        float heigh = vertex.y * -2* 100;
        System.out.println(width+" "+heigh);
        bg.setBounds(400+position.x-width/2,240+position.y-heigh/2,width,heigh);
        bg.draw(batch);
    }
}
