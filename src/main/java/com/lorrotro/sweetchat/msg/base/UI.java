package com.lorrotro.sweetchat.msg.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the IM picture screens; a plain AppCompatActivity that ImageBaseActivity builds on.
 */
public abstract class UI extends AppCompatActivity {
}
