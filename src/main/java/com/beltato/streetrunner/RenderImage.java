/*
 * Draws the physics world each frame. Platforms are drawn through PhysicsModel first, then each
 * Box2D body carrying UserData is sent to drawImage by id. Only coin bodies (id 13) are handled
 * there. When isUpdate is true, coins are also moved left by the model's coin speed, queued for
 * removal once off to the left, and animated after crossing x 3.4. The bodies array is reused
 * across frames.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.beltato.streetrunner.playscreen.PhysicsModel;
import com.beltato.streetrunner.zombiebird.Box2dUtils;

public class RenderImage {

	private PhysicsModel physicsModel;
	private GameModel gameModel;
	Array<Body> bodies;
	private TextureRegion keyFrame;
	private Animation coinAimation;

	public RenderImage(PhysicsModel physicsModel) {
		this.physicsModel = physicsModel;
		gameModel = physicsModel.getGameModel();
		bodies = new Array<Body>();
	}

	public void render(SpriteBatch batch, World world,
			OrthographicCamera camera, float delta, boolean isUpdate) {
		// Refills the reused array instead of allocating a new one each frame.
		world.getBodies(bodies);
		// Platforms go into the batch first, so bodies drawn afterwards appear over them.
		physicsModel.drawPlatForms(batch, isUpdate);
		for (int i = 0; i < bodies.size; ++i) {
			Body body = bodies.get(i);
			UserData userData = (UserData) body.getUserData();
			if (userData != null) {
				// bodies with id 10 are not drawn here
				if(userData.id != 10)
					drawImage(body, userData,batch, isUpdate);
			}
		}
	}

	private void drawImage(Body body,UserData userData,SpriteBatch batch,boolean isUpdate ){
		Vector2 position;
		switch(userData.id){
		
		// coin
		case 13:
			position = body.getPosition();
			coinAimation =((CoinUserData)userData).getCoinAimation();
			CoinUserData cData = (CoinUserData)userData;
			// The frame is taken before the state time advances below, so the drawn frame trails
			// the update by one frame.
			keyFrame = (TextureRegion) coinAimation.getKeyFrame(cData.stateTimeCoin, true);
		  	if ( isUpdate){
			  	// A coin past x -5 is only queued through PhysicsModel. It is still moved and
			  	// drawn this frame.
			  	if (position.x < -5 )
			  		physicsModel.addBodyForRemove(body);
			    float  x = position.x;
			    body.setTransform(x-gameModel.getCoinSpeed(), position.y, 0);
			    // The flag is never cleared, so once a coin crosses 3.4 its animation keeps
			    // advancing until it reports finished.
			    if (x <3.4f)
			    	 cData.isAnimate = true; 
			    if (cData.isAnimate){
			    	if (!coinAimation.isAnimationFinished(cData.stateTimeCoin))
			    	   cData.stateTimeCoin += Gdx.graphics.getDeltaTime();
			    }
			}
				// Drawn even when isUpdate is false, so coins stay visible without moving.
				Box2dUtils.drawCoin(body, batch, keyFrame);
			break;

		}
	}
	
	public void update(){
	}

}
