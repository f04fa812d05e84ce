#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res for aapt),
# then packages the app's and the libraries' resources with aapt into target/resources.ap_ and
# writes the libraries' R classes to target/generated-sources/aapt.
set -e
t=target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes
if [ ! -f $t/aar/.done ]; then
  rm -rf $t/aar && mkdir -p $t/aar
  for a in $t/aars/*.aar; do
    d=$t/aar/$(basename $a .aar)
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      [ ! -f $j ] || unzip -qo $j -d $t/classes -x META-INF/MANIFEST.MF 2>/dev/null || [ $? = 11 ]
    done
    [ -d $d/res ] || continue
    # aapt v1 reads neither <id name=.../>, nor format= on android: attributes, nor forward @id/ references.
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name=#<item type="id" name=#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find $d/res -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  done
  touch $t/aar/.done
fi
res=() pkgs=() assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
for d in $t/aar/*/; do
  [ -d $d/res ] || continue
  res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  # The project keeps its own R class of this package.
  [ "$p" = androidx.cardview ] || pkgs+=($p)
done
rm -rf $t/generated-sources/aapt && mkdir -p $t/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I $fw -F $t/resources.ap_ -J $t/generated-sources/aapt \
  --extra-packages $(IFS=:; echo "${pkgs[*]}")
# The R class of the manifest's own package is the project's.
rm -rf $t/generated-sources/aapt/com/zennerel
