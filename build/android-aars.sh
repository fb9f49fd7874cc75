#!/usr/bin/env bash
# Build helper for an old-style (android.support) Android app built with Maven.
# exec-maven-plugin runs it in generate-sources, after maven-dependency-plugin's
# build-classpath has written two lists of AAR files (paths in the local Maven repository):
#   ALL_LIST   every AAR dependency, direct and transitive, in Maven's resolution order
#              (a library before its own dependencies)
#   MAIN_LIST  the AARs of scope compile/provided/system (the others are test-only)
# It
#  1. unpacks each AAR into AAR_DIR/NN-<artifactId>-<version>/ (NN = position in ALL_LIST);
#  2. unpacks each AAR's classes.jar and libs/*.jar into CLASSES_DIR (main AARs) or
#     TEST_CLASSES_DIR (test-only AARs): Maven puts no AAR on a class path, but
#     target/classes and target/test-classes are on it;
#  3. runs Debian's aapt2 (package `aapt`): `aapt2 compile` turns the app's res/ and every
#     AAR's res/ into one zip each under COMPILED_DIR (next to APK_OUT), `aapt2 link` links them
#     against Debian's framework-res.apk (package `android-framework-res`) and writes
#       - R.java for the app package, for each EXTRA_PACKAGES package and for the package
#         of every AAR whose R.txt is not empty (the same constant ids in all) into GEN_DIR, and
#       - the resources apk APK_OUT (resources.arsc, compiled XML, manifest, assets) that
#         Robolectric loads (android_resource_apk in test_config.properties).
#     The app's res/ wins when two folders define the same resource, then the AARs in ALL_LIST
#     order: they are linked as -R overlays (the last given wins), so in the reverse order, and
#     --auto-add-overlay keeps what only a library defines. aapt2 honours res/values/public.xml,
#     which pins the ids that the code reads as fixed numbers.
#
# Usage: android-aars.sh ALL_LIST MAIN_LIST AAR_DIR CLASSES_DIR TEST_CLASSES_DIR MANIFEST
#                        APP_RES ASSETS_DIR GEN_DIR APK_OUT FRAMEWORK_APK [EXTRA_PACKAGES]
#   ASSETS_DIR may be missing; EXTRA_PACKAGES is colon-separated (a:b:c) and may be empty.
#   Environment: AAPT2=/path/to/aapt2 overrides the aapt2 found on PATH.
set -euo pipefail
me=android-aars.sh

if [ "$#" -lt 11 ]; then
  echo "usage: $me ALL_LIST MAIN_LIST AAR_DIR CLASSES_DIR TEST_CLASSES_DIR MANIFEST APP_RES ASSETS_DIR GEN_DIR APK_OUT FRAMEWORK_APK [EXTRA_PACKAGES]" >&2
  exit 2
fi
ALL_LIST=$1 MAIN_LIST=$2 AAR_DIR=$3 CLASSES_DIR=$4 TEST_CLASSES_DIR=$5 MANIFEST=$6
APP_RES=$7 ASSETS_DIR=$8 GEN_DIR=$9 APK_OUT=${10} FRAMEWORK_APK=${11} EXTRA_PACKAGES=${12:-}

AAPT2=${AAPT2:-$(command -v aapt2 || true)}
if [ -z "$AAPT2" ] || [ ! -x "$AAPT2" ]; then
  echo "$me: aapt2 not found: apt-get install aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK_APK" ]; then
  echo "$me: $FRAMEWORK_APK missing: apt-get install android-framework-res" >&2
  exit 1
fi

# unzip ZIP into DIR (creating it), with unzip or else the JDK's jar tool
extract() {
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -o -q "$1" -d "$2"
  else
    local zip
    zip=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
    (cd "$2" && jar xf "$zip")
  fi
}

# entries of a zip, one per line
zip_entries() {
  if command -v unzip >/dev/null 2>&1; then unzip -Z1 "$1"; else jar tf "$1"; fi
}

# package attribute of an AndroidManifest.xml (plain-text XML in AARs)
manifest_package() {
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

# the lists are single lines of paths joined by ':' (build-classpath's format)
read_list() {
  if [ -s "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi
}

app_package=$(manifest_package "$MANIFEST")
res_dirs=("$APP_RES")
asset_args=()
if [ -d "$ASSETS_DIR" ]; then asset_args+=(-A "$ASSETS_DIR"); fi
packages=()
if [ -n "$EXTRA_PACKAGES" ]; then IFS=: read -r -a packages <<< "$EXTRA_PACKAGES"; fi

mapfile -t all_aars < <(read_list "$ALL_LIST")
mapfile -t main_aars < <(read_list "$MAIN_LIST")
is_main() {
  local a
  for a in "${main_aars[@]}"; do [ "$a" = "$1" ] && return 0; done
  return 1
}

rm -rf "$AAR_DIR"
mkdir -p "$AAR_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"
class_index=$AAR_DIR/classes-index.txt
: > "$class_index"
n=0 n_test=0
for aar in "${all_aars[@]}"; do
  n=$((n + 1))
  dir=$AAR_DIR/$(printf '%02d' "$n")-$(basename "$aar" .aar)
  extract "$aar" "$dir"
  if is_main "$aar"; then dest=$CLASSES_DIR; else dest=$TEST_CLASSES_DIR; n_test=$((n_test + 1)); fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      extract "$jar" "$dest"
      zip_entries "$jar" | grep '\.class$' | sed "s|\$| ${jar#"$AAR_DIR"/}|" >> "$class_index" || true
    fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
  # an R class for the AAR's package, unless its R.txt says it uses no resources
  if [ -f "$dir/AndroidManifest.xml" ] && { [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; }; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
done

# the same class in two AARs: the one unpacked last is the one left in target/classes
dups=$(awk '{print $1}' "$class_index" | LC_ALL=C sort | uniq -d | wc -l)
if [ "$dups" -gt 0 ]; then
  echo "$me: WARNING: $dups classes are in more than one AAR (the later AAR's copy is used):" >&2
  awk 'NR==FNR {d[$1]; next} ($1 in d) {print $2}' \
      <(awk '{print $1}' "$class_index" | LC_ALL=C sort | uniq -d) "$class_index" \
    | LC_ALL=C sort | uniq -c >&2
fi

# unique R packages other than the app's own
extra=$( (for p in "${packages[@]}"; do echo "$p"; done) | grep -v -x -F "$app_package" | LC_ALL=C sort -u | paste -sd: - || true)

echo "$me: $n AARs unpacked ($n_test test-only); aapt2 over ${#res_dirs[@]} res folders; app R package $app_package"
echo "$me: extra R packages: $extra"

COMPILED_DIR=$(dirname "$APK_OUT")/compiled
rm -rf "$GEN_DIR" "$COMPILED_DIR"
mkdir -p "$GEN_DIR" "$COMPILED_DIR"
# compile each res folder (NN = its place, 00 = the app); overlay them lowest priority first
overlay_args=()
for i in "${!res_dirs[@]}"; do
  zip=$COMPILED_DIR/$(printf '%02d' "$i").zip
  "$AAPT2" compile --dir "${res_dirs[$i]}" -o "$zip"
  overlay_args=(-R "$zip" "${overlay_args[@]}")
done
"$AAPT2" link \
  --auto-add-overlay \
  --manifest "$MANIFEST" \
  -I "$FRAMEWORK_APK" \
  "${overlay_args[@]}" \
  "${asset_args[@]}" \
  --java "$GEN_DIR" \
  ${extra:+--extra-packages "$extra"} \
  -o "$APK_OUT"

echo "$me: wrote $APK_OUT and $(find "$GEN_DIR" -name R.java | wc -l) R.java files"
