package com.SelteRa.FishingForFriends;

import android.support.v4.app.Fragment;

public class ScoreboardFragment extends Fragment {
}
