/*
 * Reuses the barcode library's CaptureActivity unchanged, under a separate activity class.
 */
package com.oblalix.mobileApp.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOrientationCaptureActivity extends CaptureActivity {
}
