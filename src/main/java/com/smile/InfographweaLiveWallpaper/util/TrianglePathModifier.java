/*
 * Builds an endlessly looping movement for a sprite over four straight legs and registers it on
 * that sprite. It also returns the loop to the caller.
 */
package com.smile.InfographweaLiveWallpaper.util;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;

public class TrianglePathModifier {

	public static IEntityModifier createLoopingPath(Sprite sprite, int side, float speed){
		// Each leg is a MoveModifier whose first argument is its duration, so a larger speed gives
		// slower movement. With side 100, the first leg goes from (x, y) to (x - 50, y + 86),
		// since sin 60° is about 0.866 and the cast truncates. side / 2 is integer division.
		MoveModifier move1 = new MoveModifier(speed, sprite.getX(), sprite.getY(), sprite.getX() - side / 2, (int)(sprite.getY() + side * Math.sin(Math.toRadians(60))));
		MoveModifier move2 = new MoveModifier(speed, sprite.getX() - side / 2, (int)(sprite.getY() + side * Math.sin(Math.toRadians(60))), sprite.getX() - side * 1.5f, (int)(sprite.getY() + side * Math.sin(Math.toRadians(60))));
		MoveModifier move3 = new MoveModifier(speed, sprite.getX() - side * 1.5f, (int)(sprite.getY() + side * Math.sin(Math.toRadians(60))), sprite.getX() - side * 2f, sprite.getY());
		// Legs one to three move left by a total of 2 side. This last leg returns to the start in
		// double the time, closing the path so every loop ends where it began.
		MoveModifier move4 = new MoveModifier(speed * 2f, sprite.getX() - side * 2f, sprite.getY(), sprite.getX(), sprite.getY());
		
		LoopEntityModifier res = null;
	
		// Start the loop at a random leg of the path
		int ran = RandomUtil.randomInt(1, 4);
		
		// Each case rotates the order of the same four legs, tracing the same closed path from a
		// different corner. The sprite jumps to the start of the first leg in the sequence.
		switch (ran){
		case 1:
			res = new LoopEntityModifier(new SequenceEntityModifier(move1, move2, move3, move4));
		break;
		case 2:
			res = new LoopEntityModifier(new SequenceEntityModifier(move2, move3, move4, move1));
		break;
		case 3:
			res = new LoopEntityModifier(new SequenceEntityModifier(move3, move4, move1, move2));
		break;
		case 4:
			res = new LoopEntityModifier(new SequenceEntityModifier(move4, move1, move2, move3));
		break;
		}
		
		sprite.registerEntityModifier(res);
		return res;
	}
}
