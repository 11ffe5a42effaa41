#!/usr/bin/env bash
# Build step that the Android Gradle plugin would do, run by Maven (generate-sources):
#  - unpacks every AAR that Maven copied to target/aar, and puts its classes into target/classes, so
#    that they are on the compile and test class paths;
#  - runs Debian's aapt on src/main/res and the AARs' res: it writes R for the app and for the
#    library packages the code and the AARs name, and packs resources and assets into target/app.ap_;
#  - writes com/android/tools/test_config.properties, through which Robolectric finds them.
set -euo pipefail
base=${1:-$(pwd)}
cd "$base"
out=target
fw=/usr/share/android-framework-res/framework-res.apk
[[ -f $fw ]] || { echo "android-res: $fw missing (apt-get install aapt android-framework-res)" >&2; exit 1; }

# aapt 1 reads none of: aapt2's <id name=".."/>, an attr named twice in one styleable, a format
# on an android: attr, an @id/ that the same layout defines further down
fix_res() {
  [[ -d $1 ]] || return 0
  find "$1" -name '*.xml' -path '*/layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  [[ -d $1/values ]] || return 0
  python3 - "$1"/values/*.xml <<'PY'
import re, sys
for f in sys.argv[1:]:
    t = open(f, encoding='utf-8').read()
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen: return ''
            seen.add(a.group(1)); return a.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*/>\s*', one, m.group(0))
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    open(f, 'w', encoding='utf-8').write(t)
PY
}

mkdir -p "$out/classes" "$out/generated-sources/r"
res_args=() pkgs=()
for a in "$out"/aar/*.aar; do
  d=$out/aar/$(basename "$a" .aar)
  [[ -d $d && $d -nt $a ]] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; fix_res "$d/res"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit code 11: a jar with nothing but META-INF
    [[ -f $j ]] && { unzip -qqo "$j" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || (($? == 11)); }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # the old support library and android.arch duplicate androidx resources; their R is not needed
  case $pkg in android.support.*|android.arch.*|"") continue ;; esac
  if [[ -d $d/res ]] && [[ -n $(ls -A "$d/res") ]]; then res_args+=(-S "$d/res"); fi
  pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" com.facebook | sort -u | grep -vx 'com.obtezo.itimepunchplus' | paste -sd: -)

# the app's assets and, as the Android Gradle plugin merges them, the AARs' (fonts a library loads)
rm -rf "$out/assets" && mkdir -p "$out/assets"
for d in "$out"/aar/*/assets src/main/assets; do if [[ -d $d ]]; then cp -r "$d"/. "$out/assets"; fi; done
assets=(-A "$out/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$fw" -J "$out/generated-sources/r" --extra-packages "$extra" \
  "${assets[@]}" -F "$out/app.ap_"

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/$out/assets
android_resource_apk=$base/$out/app.ap_
android_custom_package=com.obtezo.itimepunchplus
EOF
