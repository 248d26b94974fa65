/*
 * Keeps the current screen's buttons in a list and handles hit-testing, highlight animation and
 * drawing. CheckHighlight maps a touch to SelectedButton by ButtonNumber. Update grows the
 * selected button and shrinks the others, and Draw renders each visible button with its plain or
 * highlight texture. Sizes come from MyApp._textures, so a button's texture must be loaded before
 * it is checked or drawn.
 */
package com.SelteRa.FishingForFriends;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ButtonSystem 
{
	ArrayList<GameButton> ButtonList;
	ArrayList<GameButton> ButtonsToRemove;

	/**
	 * Holds the ButtonNumber of the button under the last checked touch, or -1 for none.
	 */
	public int SelectedButton;

	public ButtonSystem()
	{
		ButtonList = new ArrayList<GameButton>();
		ButtonsToRemove = new ArrayList<GameButton>();
		SelectedButton = -1;
	}

	//**********************************************************************
	public void AddItem(GameButton obj)
	{
		ButtonList.add(obj);
	}
	
	//**********************************************************************
	public int GetNumButtons()
	{
		return ButtonList.size();
	}

	//**********************************************************************
	public void RemoveAllButtons()
	{
		// Only ButtonList is cleared; SelectedButton keeps its value.
		ButtonList.clear();
	}
	
	//**********************************************************************
	public GameButton CreateButton(int texture, int highlight, int px, int py, int number)
	{
		GameButton gb = new GameButton();
		gb.PositionX = px;
		gb.PositionY = py;
		gb.Texture = texture;
		gb.TextureHi = highlight;
		gb.ButtonNumber = number;
		gb.Visible = true;
		// Scale starts at 1, the resting size that Update returns to.
		gb.Scale = 1.0f;
		
		AddItem(gb);
		
		return gb;
	}

	//**********************************************************************
	public GameButton GetButton(int number)
	{
		GameButton gb;
		// Linear search that returns the first match, or null when no button has that number.
		for(int i=0;i<ButtonList.size();i++)
		{
			gb = ButtonList.get(i);
			if(gb.ButtonNumber==number)
			{
				return gb;
			}
		}
		
		return null;
	}

	//**********************************************************************
	public void Draw()
	{
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		for(int i=0;i<ButtonList.size();i++)
		{
			GameButton gb;
			gb = ButtonList.get(i);
			if(gb.Visible)
			{
				Texture2D tex = MyApp._textures[gb.Texture];
				
				// The point is the centre of CheckHighlight's half-size box, with y flipped
				// against 472. For example, a 64x64 texture at (20, 0) draws at (36, 456).
				int x = gb.PositionX + (tex._width / 4);
				int y = 472-gb.PositionY-(tex._height/4);
				
				if(SelectedButton==gb.ButtonNumber)
				{
					MyApp._textures[gb.TextureHi].drawAtPointColor(x, y, 255, 255, 255, 255, gb.Scale);
				}
				else
				{
					MyApp._textures[gb.Texture].drawAtPointColor(x, y, 255, 255, 255, 255, gb.Scale);
				}
			}
		}

	}

	//**********************************************************************
	public void CheckHighlight(int positionx, int positiony)
	{
		
		// Reset first, so a touch outside every button leaves none selected. Where boxes overlap,
		// the last visible match in list order wins.
		SelectedButton = -1;
		
		for(int i=0;i<ButtonList.size();i++)
		{
			GameButton gb = ButtonList.get(i);
			Texture2D tex = MyApp._textures[gb.Texture];
			
			// The hit box is half the texture size, and its bounds are strict, so touches on the
			// edge miss. A 64x64 texture at (20, 0) accepts x 21 to 51 and y 1 to 31.
			int w = (tex._width/2);
			int h = (tex._height/2);
			
			if(positionx>gb.PositionX && positionx<gb.PositionX+w && 
					positiony>gb.PositionY && positiony<gb.PositionY+h)
			{
				if(gb.Visible)
				{
					SelectedButton = gb.ButtonNumber;
				}
			}
		}
	}

	//**********************************************************************
	public void Update(float dTime)
	{
		for(int i=0;i<ButtonList.size();i++)
		{
			GameButton gb;
			gb = ButtonList.get(i);
			if(SelectedButton==gb.ButtonNumber)
			{
				// The selected button grows at 2 per second up to 1.1, which takes 0.05 s. Other
				// buttons shrink at 0.5 per second back to 1, which takes 0.2 s from 1.1.
				gb.Scale += 2.0f*dTime;
				
				if(gb.Scale>1.1f)
					gb.Scale = 1.1f;
			}
			else
			{
				if(gb.Scale>1.0f)
				{
					gb.Scale -= 0.5f*dTime;
					if(gb.Scale<1.0f)
						gb.Scale=1.0f;
				}
			}
		}
		
	}
}
