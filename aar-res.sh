#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project dir, after
# `dependency:list` wrote target/aar.list (lines "g:a:aar:v:scope:/abs/path.aar").
# 1. AAR classes.jar (+ libs/*.jar) -> target/classes (test-scope AARs -> target/test-classes)
# 2. aapt1 links app res + all AAR res against API-29 framework-res (+ a 1-attr supplement)
#    with src/main/assets -> target/resources.ap_ and R.java for com.jnote.dkydk and com.prilania.editor
# 3. each library package's R = empty subclasses of com.jnote.dkydk.R.<type> (same ids)
# 4. Robolectric's com/android/tools/test_config.properties
set -eu
APP_PKG=com.jnote.dkydk
EXTRA_PKGS=com.prilania.editor
FW=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target; X=$T/aar; GEN=$T/generated-sources/r
# AAR set changed since last run: drop unpacked libs and stale library classes
if ! cmp -s "$T/aar.list" "$X/aar.list.done" 2>/dev/null; then
  rm -rf "$X" "$T/classes" "$T/test-classes"
fi
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools"

# android:lStar (API 31, used in androidx.core >= 1.7 styleables) is missing from the API-29
# framework-res: supply it at its real id in a tiny extra "android" package (aapt -x).
SUP=$X/fw-supplement
if [ ! -f "$SUP.apk" ]; then
  mkdir -p "$SUP/res/values"
  echo '<manifest package="android"/>' > "$SUP/AndroidManifest.xml"
  cat > "$SUP/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
  aapt package -f -x -M "$SUP/AndroidManifest.xml" -S "$SUP/res" -F "$SUP.apk"
fi

RES=""; LIBPKGS=""
while IFS=: read -r g a type v scope path; do
  [ "$type" = aar ] || continue
  g=$(echo $g); path=${path%% *}; d=$X/$g.$a-$v
  case "$scope" in test) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$path" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    if [ -d "$d/res" ]; then  # make aapt2-era library res digestible by aapt1
      # API-30+ qualified alternatives (values-v31, color-v31 ...) reference newer framework res
      find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
      find "$d/res" ! -path '*/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # <macro> (aapt2 only, material >= 1.9): inline each @macro/x reference, drop the definitions
      if grep -q '<macro ' "$d/res/values/values.xml" 2>/dev/null; then
        sed -n 's#^[[:space:]]*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1([<"])|\2\\1|g#p' \
          "$d/res/values/values.xml" > "$d/macros.sed"
        sed -i '/<macro /d' "$d/res/values/values.xml"
        grep -rl '@macro/' "$d/res" | xargs -r sed -E -i -f "$d/macros.sed"
      fi
    fi
    touch "$d/.done"
  fi
  [ "$scope" = test ] && continue
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then
    LIBPKGS="$LIBPKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done < "$T/aar.list"

rm -rf "$GEN"; mkdir -p "$GEN"
# first -S has the highest priority: app res, then the libraries (each later -S is an overlay)
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I "$FW" -I "$SUP.apk" -J "$GEN" --extra-packages "$EXTRA_PKGS" -F "$T/resources.ap_" 2>"$X/aapt.log" \
  || { cat "$X/aapt.log" >&2; exit 1; }
APP_R=$GEN/$(echo $APP_PKG | tr . /)/R.java
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$APP_R")
for p in $LIBPKGS; do
  [ "$p" = "$APP_PKG" ] && continue
  f=$GEN/$(echo "$p" | tr . /)/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R { private R() {}"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$APP_PKG" \
  > "$T/test-classes/com/android/tools/test_config.properties"
cp "$T/aar.list" "$X/aar.list.done"
