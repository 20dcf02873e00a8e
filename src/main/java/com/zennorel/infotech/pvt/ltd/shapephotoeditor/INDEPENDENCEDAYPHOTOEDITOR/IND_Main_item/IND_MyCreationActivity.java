package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import unnamed.BaseActivity;

// SKELETON: compiles only; its issue fills it.
public class IND_MyCreationActivity extends BaseActivity {
}
