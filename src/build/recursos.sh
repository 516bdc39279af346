#!/usr/bin/env bash
# Desempaca los aar que copio maven-dependency-plugin (sus classes.jar van a target/classes, o a
# target/test-classes si solo las pruebas los usan) y genera con el aapt de Debian R.java y el apk de
# recursos de la app y de sus bibliotecas; deja a Robolectric su test_config.properties y al servidor
# de reemplazo el almacén con su certificado para los nombres de host de stubs/hosts.
set -euo pipefail
base=$1
t=$base/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() paquetes=()
for aar in "$t"/aars/todos/*.aar; do
  nombre=$(basename "$aar" .aar)
  dir=$t/aar/$nombre
  unzip -qo "$aar" -d "$dir"
  destino=$t/test-classes
  if [ -f "$t/aars/main/$nombre.aar" ]; then
    destino=$t/classes
    if [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$destino"; fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${paquetes[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/recursos.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/recursos.apk
android_custom_package=mx.pellevio.lion.com.grupodestinos
PROPS
if [ ! -f "$t/congreso.p12" ]; then
  san=$(awk '{for (i = 3; i <= NF; i++) printf "%sdns:%s", (i > 3 ? "," : ""), $i}' "$base/stubs/hosts")
  keytool -genkeypair -keystore "$t/congreso.p12" -storetype PKCS12 -storepass congreso -alias congreso \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=congreso -ext "SAN=$san"
fi
