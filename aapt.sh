set -e
cd target
rm -rf aar r
mkdir -p aar r classes
for a in $(tr : ' ' <aars);do
d=aar/${a##*/}
unzip -qo $a -d $d
unzip -qo $d/classes.jar -d classes
done
sed -i 's/<id /<item type="id" /g;s/format="[a-z]*" name="android:/name="android:/g;s/"@id\//"@+id\//g' aar/*/res/*/*.xml
aapt p -fm --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' aar/*/res) -A ../src/main/assets -J r -F res.ap_
A=r/com/mivovik/learncantonesefree/R.java
sed -i 's/static final class/static class/' $A
for p in $(grep -ho 'package="[^"]*' aar/*/AndroidManifest.xml|cut -c10-);do
d=r/$(echo $p|tr . /)
mkdir -p $d
echo "package $p;public class R{$(grep -o 'static class [a-z]*' $A|sed 's/.* \(.*\)/public static class \1 extends com.mivovik.learncantonesefree.R.\1{}/')}" >$d/R.java
done
javac -d classes $(find r -name R.java)
