#!/usr/bin/env bash
# Build step (generate-sources): explodes the AARs Maven copied, puts their classes on the class paths,
# makes R with aapt from src/main/res and the AARs' res, and writes Robolectric's test_config.properties.
set -euo pipefail
base="$1"; t="$base/target"
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"
res_args=(); pkgs=()
for kind in app test; do
  for aar in "$t/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$t/aar-x/$name"
    if [ "$kind" = test ] && [ -e "$t/aar/app/$name.aar" ]; then continue; fi
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; fi
    if [ -f "$dir/classes.jar" ]; then
      out="$t/classes"; [ "$kind" = test ] && out="$t/test-aar-classes"
      unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    fi
    if [ "$kind" = app ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=me.ixvelin.addWeixin
PROPS
# The native video transcoder stand-in (stubs/jni), built from source for this machine into target/jni,
# which surefire puts on java.library.path.
jdk="${JAVA_HOME:-}"
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$t/jni"
for lib in x264 ffmpeg; do gcc -shared -fPIC -o "$t/jni/lib$lib.so" "$base/stubs/jni/empty.c"; done
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$t/jni/libvideotranslate.so" "$base/stubs/jni/videotranslate.c"
