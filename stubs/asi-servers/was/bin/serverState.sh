# Part of the stand-in WebSphere Application Server scripts: reads "<server> [-profileName P]
# [-username U -password W]" and sets server and pidfile.
home=$(cd "$(dirname "$0")/.." && pwd)
server="$1"
shift
profile=$(ls "$home/profiles" | head -1)
while [ $# -gt 0 ]; do
  case "$1" in
    -profileName) shift; profile="$1";;
  esac
  shift
done
pidfile="$home/profiles/$profile/logs/$server/$server.pid"
