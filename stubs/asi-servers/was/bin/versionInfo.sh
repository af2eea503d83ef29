#!/bin/sh
# Stand-in for versionInfo.sh of WebSphere Application Server: reports the installed product and
# the version recorded in properties/version/installed.xml.
home=$(cd "$(dirname "$0")/.." && pwd)
version=$(sed -n 's/.*<package[^>]* version="\([^"]*\)".*/\1/p' "$home/properties/version/installed.xml" | head -1)
cat <<REPORT
WVER0010I: Version information of the product installed in $home
Installed Product
--------------------------------------------------------------------------------
Name                  IBM WebSphere Application Server
Version               $version
ID                    BASE
Architecture          x86-64 (64 bit)
REPORT
