#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has written the paths of all AAR dependencies to target/aars.txt.
#  1. links the sources that build now (tools/build-sources.txt) into target/generated-sources/app;
#  2. unzips each AAR to target/aar/<name>/ and its classes.jar (and libs/*.jar) into target/classes,
#     so javac and surefire see them without extra class-path settings;
#  3. compiles src/main/res + every AAR's res/ (and assets/) with aapt into target/resources.ap_
#     (read by Robolectric, see src/test/resources/com/android/tools/test_config.properties)
#     and writes R.java for the app package and for every library package that has resources.
# Needs: aapt, android-framework-res, unzip (tools/install-android-tools.sh), perl.
set -euo pipefail
BASE=$1 OUT=$2
AARS=$OUT/aar
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
APP=$OUT/generated-sources/app
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt or $FRAMEWORK missing: run tools/install-android-tools.sh" >&2; exit 1
fi

# 1. tools/build-sources.txt: one path a line (a folder or a file, under src/main/java or stubs),
#    '!path' leaves a folder or file out again, '#' starts a comment.
rm -rf "$APP" && mkdir -p "$APP"
cd "$BASE"
inc=() exc=()
while read -r line; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
  [ -n "$line" ] || continue
  if [ "${line:0:1}" = '!' ]; then exc+=("${line:1}"); else inc+=("$line"); fi
done < tools/build-sources.txt
for path in "${inc[@]}"; do find "$path" -type f \( -name '*.java' -o -name '*.kt' \); done | sort -u |
while read -r f; do
  for x in "${exc[@]}"; do case "$f" in "$x"|"$x"/*) continue 2;; esac; done
  rel=${f#src/main/java/}; rel=${rel#stubs/}
  mkdir -p "$APP/$(dirname "$rel")" && ln -s "$BASE/$f" "$APP/$rel"
done

# 2. the AARs
rm -rf "$AARS" "$GEN" "$CLASSES" && mkdir -p "$AARS" "$GEN" "$CLASSES"
IFS=: read -r -a aars < "$OUT/aars.txt" || [ ${#aars[@]} -gt 0 ]   # the file has no final newline
res=() assets=() pkgs=() i=0
if [ -d "$BASE/src/main/assets" ]; then assets+=(-A "$BASE/src/main/assets"); fi
for aar in "${aars[@]}"; do                  # Maven's order: direct dependencies first
  d=$AARS/$((i++))-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then   # a library with resources needs its own R class
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# Some republished AARs are compiled for a newer JVM than 17 (eu.davidea:flexible-adapter:5.1.0
# has class file version 65 = Java 21); lower the version number so Java 17 can load them.
find "$CLASSES" -name '*.class' -print0 | xargs -0 -r perl -e '
  for $f (@ARGV) { open(F, "+<", $f) or die "$f: $!"; binmode F; seek F, 6, 0; read F, $v, 2;
    if (unpack("n", $v) > 61) { seek F, 6, 0; print F pack("n", 61) } close F }'
# aapt 1 refuses a format on an android: attr inside a declare-styleable ("Attribute android:alpha has
# already been defined", constraintlayout 2.0.4's MotionLayout styleables): drop that format.
for v in "$AARS"/*-constraintlayout-*/res/values/values.xml; do
  if [ -f "$v" ]; then perl -pi -e 's{<attr format="[^"]*" name="(android:[^"]+)"/>}{<attr name="$1"/>}g' "$v"; fi
done

# 3. aapt: when several -S directories define a resource, the FIRST one wins -> app first.
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
