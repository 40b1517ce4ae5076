#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aar, puts their classes on the class path and runs
# Debian's aapt over the app's and the AARs' resources: the resource apk and R for every package.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$out/generated-sources/r
rm -rf "$gen" "$out/generated-sources/butterknife"
mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"
res=() packages=org.hg.library
for aar in "$out"/aar/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    case $(basename "$aar") in
        androidx.test*) classes=$out/test-classes ;;  # AARs the tests alone bring
        *) classes=$out/classes
           [ -d "$dir/res" ] && res+=(-S "$dir/res")
           if [ -s "$dir/R.txt" ]; then
               packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
           fi ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.apk" --extra-packages "$packages"
find "$gen" -name Manifest.java -delete  # the app's Manifest is committed; the libraries' aren't used
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=com.norritra.greenlightpi
PROPS
# libK12SDK stand-in (stubs/native), loaded by VTBaseSDKManager; on java.library.path in the tests
mkdir -p "$out/native"
gcc -shared -fPIC -o "$out/native/libK12SDK.so" "$base/stubs/native/k12sdk.c"
