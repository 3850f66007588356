// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode: one decoded code.
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?)
