#!/usr/bin/env bash
# Called by the Maven build (generate-sources): explodes the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes where compile and test see them, and runs Debian's aapt over the app's
# and the libraries' resources to make R and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
app_package=$1
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk

explode() { # explode <aar> <dir for its classes>
  local dir=$target/aar/exploded/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" "$2"
  (cd "$dir" && jar xf "$1")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
  done
}

res_args=() packages=()
for aar in "$target"/aar/main/*.aar; do
  explode "$aar" "$target/classes"
  dir=$target/aar/exploded/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then
    # aapt (1) does not read the aapt2-only <id name="x"/>.
    { grep -rlZ '<id name=' "$dir/res" || true; } | xargs -0r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/aar/test/*.aar; do # the test scope's own AARs
  [ -f "$target/aar/main/$(basename "$aar")" ] || explode "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
