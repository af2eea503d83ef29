#!/usr/bin/env bash
# Starts the Eclipse 4.32 workbench (from the bundles `mvn install` gathered into host/target/plugins)
# with every bundle this project built (its plug-ins and the stand-ins in stubs/).
# Usage: bash host/start.sh [-Dname=value|-X... ...] [program args...]   (needs DISPLAY; see README)
#   -D/-X arguments go to the JVM, the others to Equinox/the application (e.g. -commandline ...).
# HOST_WORKSPACE, HOST_CONF choose the workspace and configuration folders (default under host/target).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$here")
t="$here/target"
[ -d "$t/plugins" ] || { echo "host/target/plugins missing: run 'mvn install' first" >&2; exit 1; }
bnd="$t/tools/biz.aQute.bnd-7.0.0.jar"
conf=${HOST_CONF:-$t/configuration}
ws=${HOST_WORKSPACE:-$t/workspace}
mkdir -p "$t/wrapped" "$conf" "$ws"

bsn() { unzip -p "$1" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p'; }

# Jars without OSGi headers (and commons-jxpath, whose javax.servlet import can't be met) are wrapped
# as bundles: the e4 CSS bundles need batik and friends.
declare -A names=([batik-css]=org.apache.batik.css [batik-util]=org.apache.batik.util [batik-i18n]=org.apache.batik.i18n
  [batik-constants]=org.apache.batik.constants [batik-shared-resources]=org.apache.batik.shared.resources
  [xmlgraphics-commons]=org.apache.xmlgraphics [xml-apis-ext]=org.w3c.dom.svg [commons-jxpath]=org.apache.commons.jxpath)
jars=()
for j in "$t"/plugins/*.jar; do
  base=$(basename "$j" .jar); art=${base%-*}; ver=${base##*-}
  if [ -z "${names[$art]:-}" ] && [ -n "$(bsn "$j")" ]; then jars+=("$j"); continue; fi
  out="$t/wrapped/$base.jar"
  if [ ! -f "$out" ]; then
    printf 'Bundle-SymbolicName: %s\nBundle-Version: %s\nExport-Package: *;version=%s;-split-package:=merge-first\nImport-Package: *;resolution:=optional\n' \
      "${names[$art]:-$art}" "$ver" "$ver" > "$t/wrapped/$base.bnd"
    java -jar "$bnd" wrap -p "$t/wrapped/$base.bnd" -o "$out" "$j" >/dev/null
  fi
  jars+=("$out")
done

# The project's own bundles and stand-ins: every built jar with a Bundle-SymbolicName.
# They are started at launch, so that each plug-in's start runs (e.g. com.ibm.rpa.core's log line).
own=()
while IFS= read -r j; do
  if [ -n "$(bsn "$j")" ]; then own+=("$j"); fi
done < <(find "$top" -path "$top/host" -prune -o -path '*/target/*.jar' -not -name '*-tests.jar' -not -name '*-sources.jar' -print | sort)

osgi=""
list=""
for j in "${jars[@]}"; do
  case "$(basename "$j")" in
    org.eclipse.osgi-3*) osgi="$j"; continue;;
    org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) s="@2:start";;
    org.eclipse.core.runtime-*) s="@start";;
    *) s="";;
  esac
  list="$list${list:+,}reference:file:$j$s"
done
for j in "${own[@]}"; do
  if unzip -p "$j" META-INF/MANIFEST.MF | grep -q '^Fragment-Host:'; then s=""; else s="@start"; fi
  list="$list,reference:file:$j$s"
done
cat > "$conf/config.ini" <<INI
osgi.bundles=$list
osgi.bundles.defaultStartLevel=4
eclipse.application=${HOST_APPLICATION:-org.eclipse.ui.ide.workbench}
INI
vm=(); prog=()
for a in "$@"; do case "$a" in -D*|-X*) vm+=("$a");; *) prog+=("$a");; esac; done
# Secure storage (saved data-source passwords) needs a master password: the host keeps one in its
# configuration folder, so no platform keyring is needed.
[ -f "$conf/secure-storage.password" ] || head -c 24 /dev/urandom | base64 > "$conf/secure-storage.password"
exec java -Dosgi.configuration.area="$conf" -Dosgi.instance.area="$ws" -Dosgi.install.area="$t" \
  -Dosgi.clean=true -Dosgi.framework="file:$osgi" "${vm[@]}" -jar "$t/tools/org.eclipse.equinox.launcher-1.6.800.jar" -consoleLog -eclipse.keyring "$conf/secure_storage" \
  -eclipse.password "$conf/secure-storage.password" "${prog[@]}"
