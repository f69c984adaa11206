/* Stand-in for the app's native library "native-lib": App loads it at start and calls no native method. */
