#!/bin/sh
# Run by exec-maven-plugin (generate-sources) from the project directory.
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes in
# target/classes (so they are on the compile and test class paths), patches their resources
# for Debian's aapt v1 (Android 10, API 29), and runs aapt once to make R.java for the app
# and every library package plus the binary resources APK that Robolectric loads.
set -eu
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
T=target; R=$T/generated-sources/r
mkdir -p $T/classes $R $T/test-classes/com/android/tools
S=""; PKGS=""
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  rm -f $T/classes/module-info.class
  if [ -d "$d/res" ]; then
    rm -rf "$d"/res/*-v3[0-9]   # API 30+ resources use attrs/colors API 29's framework lacks
    # aapt v1 has no <macro>: inline the @macro/x references, then drop the definitions
    grep -rh '<macro ' "$d/res" | sed 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\b#\2#g|' > "$d/macros.sed" || true
    find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" -e '/<macro /d' {} +
    # <id name=x/> is aapt2-only; android:lStar is API 31; android:* attrs may not get a format;
    # aapt v1 allows no fraction in a <dimen>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<dimen name="\([^"]*\)">\([-0-9.]*%\)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g' {} +
    # aapt2 takes forward @id references in layouts, aapt v1 needs @+id
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    S="$S -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then   # only libraries with resources have (and use) an R class
    PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
A=""; if [ -d src/main/assets ]; then A="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $R --extra-packages "$PKGS:com.oaks.halanpro:com.velvaza.emojilibrary" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
