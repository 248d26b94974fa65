package com.SelteRa.FishingForFriends;

public class ScoreboardEntry {
}
