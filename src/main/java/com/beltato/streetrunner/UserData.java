/*
 * Payload attached to Box2D bodies. Its id selects how RenderImage treats the body, and it can
 * carry a sprite and an angle.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class  UserData {

	public  boolean isRezie = false;  
	public int id;
	public boolean isFly;
	public float angle = 0;
	private Sprite sprite;
	public boolean isFirst;

	public UserData(int id) {
		this.id = id;
	}
	
	@Override
	public String toString() {
		return "Id = "+ id +" Angle = "+angle;
	}
	
	public void setSprite(Sprite sprite){
		this.sprite = sprite;
	}
	
	public Sprite getSprite(){
		return sprite;
	}

}
