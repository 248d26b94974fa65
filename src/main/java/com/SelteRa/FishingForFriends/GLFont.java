/*
 * Draws text glyph by glyph from the texture picked by the inherited Texture index.
 */
package com.SelteRa.FishingForFriends;

public class GLFont extends Sprite{
	
	void DrawCharacter(int x , int y, int c, float scale)
	{
		MyApp._textures[Texture].drawCharacter(x, y, c, scale);
	}
	
	void DrawString(int x , int y, String s,float scale, float spacing)
	{
	    for (int i = 0; i < s.length(); i++) {
			DrawCharacter( x, y, s.charAt(i), scale);
			// The int x takes the float step truncated: spacing 10 at scale 0.5 moves 5.
			x += spacing * scale;
	    }	    
	}
}
