package com.SelteRa.FishingForFriends;

import android.graphics.Point;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The lake map: a grid of 40-unit cells, read from a text file in the app's assets.
 *
 * Lake file format (LakeN.smp):
 *   first line:  width height            (in cells)
 *   then height rows of width characters, the first row the north edge (highest y), so the
 *   file looks like the lake as the boat sees it:
 *     '1'..'9'  water of that depth (the fish finder shows 11 units per step, 11..99)
 *     'S'       the start cell, water of depth 3
 *     '#'       land
 *     'D'       dock, 'R' rocks, 'L' fallen log: land for the boat; the water beside them gets
 *               their pictures
 *
 * Cells outside the grid are land.
 */
public class TiledMap {
	// GetDamage of a land cell: tile 40 of the tile sheet. Fishing never reads it for water.
	static final byte kLand = 40;
	// A land mass of at most this many cells, away from the map's edge, is an island.
	static final int kIslandSize = 9;

	int Width;
	int Height;
	char[] Cells;
	byte[] Backgrounds;
	byte[] Probabilities;
	Point Start = new Point(0, 0);

	public void Load(String filename) {
		Width = 0;
		Height = 0;
		Start = new Point(0, 0);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(MyApp.context.getAssets().open(filename)));
			String[] size = in.readLine().trim().split("\\s+");
			int w = Integer.parseInt(size[0]);
			int h = Integer.parseInt(size[1]);
			Cells = new char[w * h];
			for (int row = 0; row < h; row++) {
				String line = in.readLine();
				int y = h - 1 - row;
				for (int x = 0; x < w; x++) {
					char c = x < line.length() ? line.charAt(x) : '#';
					Cells[y * w + x] = c;
					if (c == 'S')
						Start = new Point(x, y);
				}
			}
			in.close();
			Width = w;
			Height = h;
			Backgrounds = new byte[w * h];
			Probabilities = new byte[w * h];
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	char Cell(int x, int y) {
		if (x < 0 || y < 0 || x >= Width || y >= Height)
			return '#';
		return Cells[y * Width + x];
	}

	boolean IsLand(int x, int y) {
		char c = Cell(x, y);
		return c == '#' || c == 'D' || c == 'R' || c == 'L';
	}

	/**
	 * Depth of a water cell in fish finder units (11..99); 0 for land.
	 */
	int GetDepth(int x, int y) {
		char c = Cell(x, y);
		if (c == 'S')
			return 33;
		if (c >= '1' && c <= '9')
			return (c - '0') * 11;
		return 0;
	}

	boolean Near(int x, int y, char c) {
		for (int j = -1; j <= 1; j++)
			for (int i = -1; i <= 1; i++)
				if (Cell(x + i, y + j) == c)
					return true;
		return false;
	}

	/**
	 * Cells to the nearest land counting diagonals (1 = next to land), capped at 3.
	 */
	int LandDistance(int x, int y) {
		for (int r = 1; r < 3; r++)
			for (int j = -r; j <= r; j++)
				for (int i = -r; i <= r; i++)
					if (IsLand(x + i, y + j))
						return r;
		return 3;
	}

	/**
	 * Marks the '#' cells of land masses small enough to be islands.
	 */
	boolean[] FindIslands() {
		boolean[] island = new boolean[Width * Height];
		boolean[] seen = new boolean[Width * Height];
		int[] stack = new int[Width * Height];
		int[] mass = new int[Width * Height];
		for (int start = 0; start < Width * Height; start++) {
			if (Cells[start] != '#' || seen[start])
				continue;
			int top = 0, count = 0;
			boolean edge = false;
			stack[top++] = start;
			seen[start] = true;
			while (top > 0) {
				int c = stack[--top];
				mass[count++] = c;
				int x = c % Width, y = c / Width;
				if (x == 0 || y == 0 || x == Width - 1 || y == Height - 1)
					edge = true;
				int[] next = { x > 0 ? c - 1 : -1, x < Width - 1 ? c + 1 : -1, y > 0 ? c - Width : -1, y < Height - 1 ? c + Width : -1 };
				for (int n : next) {
					if (n >= 0 && Cells[n] == '#' && !seen[n]) {
						seen[n] = true;
						stack[top++] = n;
					}
				}
			}
			if (!edge && count <= kIslandSize)
				for (int i = 0; i < count; i++)
					island[mass[i]] = true;
		}
		return island;
	}

	/**
	 * Picks each water cell's picture (Fishing's PicNames order) from what is around it: a dock,
	 * rocks, a log or an island beside it first, then the shore by distance and depth; shallow
	 * water (depth 1-2) grows reeds and lilypads at the shore and weeds farther out. The variant
	 * within a family comes from the cell's position.
	 */
	public void CreateBackgrounds() {
		boolean[] island = FindIslands();
		for (int y = 0; y < Height; y++) {
			for (int x = 0; x < Width; x++) {
				if (IsLand(x, y)) {
					Backgrounds[y * Width + x] = kLand;
					continue;
				}
				int depth = GetDepth(x, y) / 11;
				int v = x * 7 + y * 13;
				int dist = LandDistance(x, y);
				boolean nearisland = false;
				for (int j = Math.max(y - 1, 0); j <= Math.min(y + 1, Height - 1); j++)
					for (int i = Math.max(x - 1, 0); i <= Math.min(x + 1, Width - 1); i++)
						if (island[j * Width + i])
							nearisland = true;
				int b;
				if (Near(x, y, 'D'))
					b = 33 + v % 2;
				else if (Near(x, y, 'R'))
					b = 35 + v % 3;
				else if (Near(x, y, 'L'))
					b = 18 + v % 2;
				else if (nearisland)
					b = 38 + v % 2;
				else if (dist == 1)
					b = depth == 1 ? 17 : depth == 2 ? 20 + v % 3 : 23 + v % 2;
				else if (depth <= 2)
					b = 14 + v % 3;
				else if (dist == 2)
					b = 25 + v % 8;
				else
					b = v % 14;
				Backgrounds[y * Width + x] = (byte)b;
			}
		}
	}

	/**
	 * Strike chance 0..100 of a water cell for a species (FishType ordinal), from its picture
	 * (the cover) and depth: largemouth hold in shallow cover, smallmouth on rocks and islands,
	 * walleye deep, pike in the weeds, musky on deep edges. Other species bite anywhere alike.
	 */
	int Chance(int x, int y, int fishType) {
		int b = GetDamage(x, y);
		int depth = GetDepth(x, y) / 11;
		boolean open = b <= 13, weeds = b >= 14 && b <= 17, logs = b == 18 || b == 19;
		boolean lily = b >= 20 && b <= 22, shore = b == 23 || b == 24, medium = b >= 25 && b <= 32;
		boolean dock = b == 33 || b == 34, rocks = b >= 35 && b <= 37;
		switch (Common.FishType.values()[fishType]) {
			case kFish_LargemouthBass:
				if (lily || logs || dock) return 90;
				if (weeds) return 80;
				if (shore) return 60;
				if (open) return 15;
				return rocks ? 40 : 45;
			case kFish_SmallmouthBass:
				if (rocks) return 95;
				if (b >= 38) return 80;
				if ((shore || medium) && depth >= 3 && depth <= 6) return 65;
				if (open) return 30;
				return weeds || lily ? 20 : 45;
			case kFish_Walleye:
				return Math.min(100, depth * 10 + (rocks ? 20 : 0) + (open ? 5 : 0));
			case kFish_Pike:
				if (b >= 14 && b <= 16) return 95;
				if (b == 17) return 85;
				if (lily) return 75;
				if (logs) return 60;
				return open ? 15 : 40;
			case kFish_Muskellunge:
				if (medium && depth >= 5) return 90;
				if (b >= 38) return 85;
				if (medium) return 60;
				if (weeds) return 55;
				if (open) return depth >= 7 ? 45 : 25;
				return 35;
			default:
				return 50;
		}
	}

	/**
	 * Hides the legendary fish in one of the cells its species likes best (chance 80 or more),
	 * or anywhere on the water if none is that good.
	 */
	public void CreateMonsterFishLocation(int fishType) {
		int count = 0, good = 0;
		for (int y = 0; y < Height; y++)
			for (int x = 0; x < Width; x++)
				if (!IsLand(x, y)) {
					count++;
					if (Chance(x, y, fishType) >= 80)
						good++;
				}
		int minimum = good > 0 ? 80 : 0;
		int pick = MyApp.RANDOM.nextInt(good > 0 ? good : count);
		for (int y = 0; y < Height; y++)
			for (int x = 0; x < Width; x++)
				if (!IsLand(x, y) && Chance(x, y, fishType) >= minimum && pick-- == 0) {
					MyApp.MonsterFishX = x;
					MyApp.MonsterFishY = y;
				}
	}

	public void CreateFishProbability(int fishType) {
		for (int y = 0; y < Height; y++)
			for (int x = 0; x < Width; x++)
				Probabilities[y * Width + x] = IsLand(x, y) ? 0 : (byte)Chance(x, y, fishType);
	}

	public Point FindStartingPoint() {
		return Start;
	}

	public byte GetDamage(int x, int y) {
		if (IsLand(x, y))
			return kLand;
		return Backgrounds[y * Width + x];
	}

	public int GetProbability(int x, int y) {
		if (x < 0 || y < 0 || x >= Width || y >= Height)
			return 0;
		return Probabilities[y * Width + x];
	}

	public void SetProbability(int x, int y, byte value) {
		if (x < 0 || y < 0 || x >= Width || y >= Height)
			return;
		Probabilities[y * Width + x] = value;
	}

	public void Free() {
		Width = 0;
		Height = 0;
		Cells = null;
		Backgrounds = null;
		Probabilities = null;
	}
}
