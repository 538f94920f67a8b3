#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# listed the AAR files in target/aars.txt (main) and target/test-aars.txt (test only):
#  1. unzips each AAR into target/aars/ (target/test-aars/), and its classes.jar and libs/*.jar
#     into target/classes (target/test-classes), so kotlinc, javac and surefire all see them
#  2. runs Debian's aapt v1: R.java for the app package and for every AAR package with res/
#     (into target/generated-sources/r), and the binary resource APK target/resources.ap_
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
base=${1:?basedir}; target=${2:?build dir}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  bash "$base/tools/install-android-tools.sh" || {   # a fresh machine: install them (needs root)
    echo "android-res.sh: needs Debian's aapt, android-framework-res and unzip: run tools/install-android-tools.sh as root" >&2
    exit 1; }
fi
manifest=$base/src/main/AndroidManifest.xml
pkg_of() { grep -oE '(^|[[:space:]])package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

unpacked=()
unpack() { # $1 = file with the .aar paths (':'-separated), $2 = unzip dir, $3 = classes dir
  rm -rf "$2"; mkdir -p "$2" "$3"
  local f dir jar n=0
  unpacked=()
  for f in $(tr ':' ' ' < "$1"); do
    n=$((n + 1)); dir=$2/$n-$(basename "$f" .aar)   # the number keeps same-named artifacts apart
    unzip -qo "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3" || [ $? -eq 1 ]; fi   # 1: a warning (an empty jar)
    done
    unpacked+=("$dir")
  done
}
unpack "$target/test-aars.txt" "$target/test-aars" "$target/test-classes"
unpack "$target/aars.txt" "$target/aars" "$target/classes"

# Resource and asset dirs: the app's first (it wins), then each library's, in Maven's order.
res_dirs=("$base/src/main/res")
asset_dirs=(); if [ -d "$base/src/main/assets" ]; then asset_dirs=("$base/src/main/assets"); fi
pkgs=()
for dir in "${unpacked[@]}"; do
  if [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ]; then asset_dirs+=("$dir/assets"); fi
  if [ -z "$(ls -A "$dir/res" 2>/dev/null)" ]; then continue; fi
  # aapt2-era syntax that aapt v1 rejects, rewritten to what aapt v1 reads:
  #   <id name="x"/>                                ->  <item type="id" name="x"/>
  #   <attr format="dimension" name="android:foo"/> ->  <attr name="android:foo"/>
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  res_dirs+=("$dir/res")
  pkg=$(pkg_of "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); else echo "android-res.sh: no package in $dir/AndroidManifest.xml: no R for it" >&2; fi
done

# aapt v1 resolves @id/x only if x is already known (aapt2 allows forward references, which
# material's layouts use): declare every @+id of the app and the libraries up front. This also
# declares the ids that res/values/public.xml pins (aapt v1 wants them declared in values/).
gen=$target/generated-res
mkdir -p "$gen/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_]+' "${res_dirs[@]}" || true; } | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$gen/values/ids.xml"
res_dirs+=("$gen")

# R for the app's base module (x.lib) and the IM kit stand-in (io.rong.imkit), whose resources live in src/main/res
pkgs+=(x.lib io.rong.imkit)
args=(); for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
for d in "${asset_dirs[@]}"; do args+=(-A "$d"); done
if [ ${#pkgs[@]} -gt 0 ]; then args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"); fi
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch -M "$manifest" -I "$FRAMEWORK" "${args[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# The keys Robolectric 4.18.1 reads (org.robolectric.internal.DefaultManifestFactory); it reads
# no res/ or assets/ folder in this mode: both come from the APK.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$(pkg_of "$manifest")
EOF
