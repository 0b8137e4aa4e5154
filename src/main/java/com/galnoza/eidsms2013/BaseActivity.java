/*
 * Empty Activity subclass that the screens in this package extend; it adds no behavior.
 */
package com.galnoza.eidsms2013;

import android.app.Activity;

public class BaseActivity extends Activity {
}
