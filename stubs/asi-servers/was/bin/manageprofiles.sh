#!/bin/sh
# Stand-in for manageprofiles.sh of WebSphere Application Server: -listProfiles prints the
# profiles of this installation, -getPath -profileName P the directory of profile P.
home=$(cd "$(dirname "$0")/.." && pwd)
profile=""
action=""
while [ $# -gt 0 ]; do
  case "$1" in
    -listProfiles) action=list;;
    -getPath) action=path;;
    -profileName) shift; profile="$1";;
  esac
  shift
done
case "$action" in
  list)
    echo "[$(ls "$home/profiles" | paste -sd, - | sed 's/,/, /g')]";;
  path)
    if [ -n "$profile" ] && [ -d "$home/profiles/$profile" ]; then
      printf '%s' "$home/profiles/$profile"
    else
      echo "INSTCONFFAILED: The profile $profile does not exist."; exit 1
    fi;;
  *)
    echo "INSTCONFFAILED: Use -listProfiles or -getPath -profileName <profile>."; exit 1;;
esac
