#!/bin/bash
# Android "resource + AAR" step for a Maven build without the Android SDK.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
# every AAR to $AAR_FILES (main) and $AAR_TEST_FILES (test-only).
#  0. unzips each AAR to $AAR_DIR/<file name>/ (test ones: $AAR_TEST_DIR/<name>/)
#  1. copies each AAR's classes.jar (+ libs/*.jar) content into target/classes
#     (the output dir is on javac's and surefire's class path; Maven puts no AAR there itself)
#  2. merges assets (app + AARs) into target/merged-assets
#  3. runs aapt (v1) once over app res + every AAR res:
#       -J  R.java for the app package, every AAR package and $EXTRA_APP_PACKAGES
#       -F  target/resources.ap_  (resources.arsc + compiled manifest/xml), read by
#           Robolectric's binary resource mode through test_config.properties
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${AAR_FILES:?}" "${AAR_DIR:?}" "${R_GEN_DIR:?}" "${FRAMEWORK_RES:?}"
AAPT=${AAPT:-aapt}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
CLASSES=$TARGET/classes
MERGED_ASSETS=$TARGET/merged-assets
RES_APK=$TARGET/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. unzip AARs (only when the .aar is newer than its directory)
unzip_aars() { # $1 = dir of .aar files, $2 = dir to unzip into
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    local out="$2/$(basename "$f" .aar)"
    if [ ! -d "$out" ] || [ "$f" -nt "$out" ]; then
      rm -rf "$out"; mkdir -p "$out"; unzip -qo "$f" -d "$out"; touch "$out"
    fi
  done
}
unzip_aars "$AAR_FILES" "$AAR_DIR"
[ -n "${AAR_TEST_FILES:-}" ] && unzip_aars "$AAR_TEST_FILES" "${AAR_TEST_DIR:?}"

app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$CLASSES" "$R_GEN_DIR" "$MERGED_ASSETS"
rm -rf "${MERGED_ASSETS:?}"/*
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$MERGED_ASSETS/"

res_args=(-S "$APP_RES")
pkgs=()
stamp=$TARGET/.aar-classes.stamp
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$MERGED_ASSETS/"; fi
  # class files: only when the AAR dir is newer than the last copy
  if [ ! -f "$stamp" ] || [ "$d" -nt "$stamp" ] || [ "$d/classes.jar" -nt "$stamp" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # exit code 11 = nothing left after the exclusions (e.g. support-v4's empty classes.jar)
      # (META-INF/services etc. are kept; manifests and signatures are not)
      unzip -qo "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
        2> >(grep -v 'caution: excluded filename not matched' >&2) || [ $? -eq 11 ]
    done
  fi
done
touch "$stamp"

# --extra-packages: every library package + app-owned extra packages, minus the app's own
extra=$(printf '%s\n' "${pkgs[@]}" $(echo "${EXTRA_APP_PACKAGES:-}" | tr ',:' '  ') \
        | grep -v -x -F "$app_pkg" | sort -u | paste -sd: -)

# aapt only when an input changed (keeps R.java timestamps, so javac can skip recompiling)
inputs_key="$app_pkg:$extra:${res_args[*]}"
if [ -f "$RES_APK" ] && [ -f "$TARGET/.aapt.key" ] && [ "$(cat "$TARGET/.aapt.key")" = "$inputs_key" ] \
   && [ -z "$(find "$MANIFEST" "$APP_RES" "$AAR_DIR" ${APP_ASSETS:+$(ls -d "$APP_ASSETS" 2>/dev/null)} -newer "$RES_APK" -print -quit)" ]; then
  echo "android-res: resources up to date"
  exit 0
fi
rm -rf "${R_GEN_DIR:?}"/*
# --auto-add-overlay: needed (library res dirs are overlays that add new resources)
# --no-version-vectors: optional, aapt1 also passed without it
# no --non-constant-id: the app needs final R ids (switch/case R.id.x)
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -A "$MERGED_ASSETS" \
  -J "$R_GEN_DIR" \
  --extra-packages "$extra" \
  -F "$RES_APK" \
  2> >(grep -v 'libpng warning' >&2)
# a Manifest class checked in with the sources wins over aapt's copy
(cd "$R_GEN_DIR" && find . -name Manifest.java) | while read -r m; do
  if [ -f "$BASEDIR/src/main/java/$m" ]; then rm "$R_GEN_DIR/$m"; fi
done
echo "$inputs_key" > "$TARGET/.aapt.key"

echo "android-res: app package $app_pkg, ${#pkgs[@]} AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for: $app_pkg:$extra"
echo "android-res: wrote $RES_APK and R.java under $R_GEN_DIR"
