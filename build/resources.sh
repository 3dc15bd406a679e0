#!/usr/bin/env bash
# Makes what the Android build tools would: unpacks the library AARs onto the class path, links the
# app's and the libraries' resources with Debian's aapt v1 into R classes and target/resources.ap_,
# and tells Robolectric where they are. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=(); pkgs=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then
    # aapt v1 does not take some forms that only aapt2 knows
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9]+' -exec rm -rf {} +
    res_args+=(-S "$d/res")
  fi
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
rm -rf $T/classes/META-INF
extra=()
for p in "${pkgs[@]}"; do
  grep -rqaF --include='*.class' "${p//.//}/R\$" $T/classes && extra+=("$p")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.melnerex.networkcellar
PROPS
