package com.mivirel.device.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivirel.zhihuijia.R;

/**
 * 描述 ：主页, the host of the Home, Scene and Mine tabs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
