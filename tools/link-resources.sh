#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the Android libraries (AARs) that
# maven-dependency-plugin copied to target/aar, puts their classes into target/classes, links the
# app's resources with theirs through Debian's aapt (v1) and writes R classes for the app and for
# each library, the resource APK and test_config.properties that Robolectric reads, and the
# certificate of the stand-in sticker server (stubs/server).
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.jallelor.rainbowfriendstickerwasticker
X=$T/aar-x GEN=$T/res-gen R=$T/generated-sources/r
rm -rf "$X" "$GEN" "$R" "$T/rtxt"
mkdir -p "$X" "$GEN/values" "$R" "$T/rtxt" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools"

libs=()
for a in "$T"/aar/*.aar; do
  d=$X/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name="x"/> nor a format on an android: attribute (aapt2 forms)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s#[[:space:]]format="[^"]*"##' {} +
    libs+=(-S "$d/res")
  fi
done

# The app's resources, with every @+id declared up front (aapt v1 rejects forward @id references)
cp -r "$B/src/main/res/." "$GEN/"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$B/src/main/res" "$X"/*/res 2>/dev/null | sort -u |
    sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$GEN/values/ids_declared.xml"

link() { # $1: extra aapt arguments
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
    -I "$FW" -S "$GEN" "${libs[@]}" --output-text-symbols "$T/rtxt" $1
}

# The committed library R classes (src/main/java/androidx) fix the ids of their names. aapt v1 keeps
# a type's id only when every type is pinned, and type 0x01 must be attr or empty: pin those names,
# then the first name of every other type at a free type id.
pins=$(find "$B/src/main/java" -name R.java -path '*/androidx/*' -exec awk '
  /static final class/ { t = $5 }
  t != "styleable" && /static final int [A-Za-z0-9_]+ = [0-9]+;/ {
    n = $5; if (t == "style") gsub("_", ".", n); sub(";", "", $7)
    printf "%s %s %s\n", t, n, $7 }' {} + | sort -u)
link "-J $T/rtxt"
used=$(echo "$pins" | awk '{ printf "%d ", int($3 / 65536) % 256 }')
{ echo '<resources>'
  echo "$pins" | awk '{ printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3 }'
  awk -v used=" $used" -v pinned=" $(echo "$pins" | awk '{ print $1 }' | sort -u | tr '\n' ' ')" '
    $2 != "styleable" && !seen[$2]++ && index(pinned, " " $2 " ") == 0 {
      do id++; while (id == 1 || index(used, " " id " "))
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", $2, $3, id }' "$T/rtxt/R.txt"
  echo '</resources>'; } > "$GEN/values/public.xml"
link "-F $T/resources.apk -J $R"
echo "$pins" | while read -r t n v; do
  grep -q "^int $t ${n//./_} $(printf '0x%08x' "$v")\$" "$T/rtxt/R.txt" ||
    { echo "link-resources: $t/$n did not land at $v" >&2; exit 1; }
done

# Each library's R: the names of its own R.txt with the linked values
for d in "$X"/*; do
  [ -s "$d/R.txt" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ -f "$B/src/main/java/${p//.//}/R.java" ] && continue
  mkdir -p "$R/${p//.//}"
  awk -v p="$p" 'FNR == NR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
    ($2 " " $3) in v { l[$2] = l[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, v[$2 " " $3]) }
    END { print "package " p ";\n\npublic final class R {"
      for (t in l) printf "  public static final class %s {\n%s  }\n", t, l[t]
      print "}" }' "$T/rtxt/R.txt" "$d/R.txt" > "$R/${p//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_merged_assets=$T/assets
android_custom_package=$PKG
PROPS

# The stand-in sticker server's certificate, for the names the app reaches
[ -f "$T/stub-server.p12" ] || keytool -genkeypair -keystore "$T/stub-server.p12" -storetype PKCS12 \
  -storepass changeit -alias stub -keyalg RSA -validity 3650 -dname CN=sticker-server.example \
  -ext SAN=dns:sticker-server.example,dns:cdn.example,dns:stickers.example,dns:sticker-host.example,dns:localhost
