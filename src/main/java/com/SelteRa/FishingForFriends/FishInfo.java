/*
 * Plain data record of fish weight, length, fight and jump limits, with no methods.
 */
package com.SelteRa.FishingForFriends;

public class FishInfo {
        float JumpHeight;
        float MaxWeight;
        float MinWeight;
        float MaxRunStrength;
        float MaxEnergy;
        float MaxRuns;
        float MaxLength;
        float MinLength;
        float ScaleFactor;
}
