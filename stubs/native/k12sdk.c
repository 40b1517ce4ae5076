/*
 * Stand-in for libK12SDK, the SDK maker's native library, which can't be had.
 * VTBaseSDKManager loads it in its static block; the Java code declares no native method,
 * so this library holds nothing. build/aar.sh builds it with gcc into target/native.
 */
